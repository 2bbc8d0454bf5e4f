/*
 * Pages the menu into two tabs: categories at position 0 and modifiers at position 1. Each page
 * receives the supplier id from MenuFragment's navigation args under "supplierId". Both fragments
 * are built once in init, so createFragment returns the same instance for a position on every
 * call.
 */
package app.di.factories.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ua.obdavo.app.partner.ui.home.menu.MenuFragment
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class MenuPagerAdapter constructor(
    menuFragment: MenuFragment,
    hostFragment: Fragment
) : FragmentStateAdapter(hostFragment) {

    private val fragments: List<Fragment>

    init {
        val supplierId = menuFragment.navArgs.supplierId
        fragments = listOf(
            CategoriesFragment().apply { arguments = (Bundle().apply { putLong("supplierId", supplierId) }) },
            ModifiersFragment().apply { arguments = (Bundle().apply { putLong("supplierId", supplierId) }) }
        )
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
