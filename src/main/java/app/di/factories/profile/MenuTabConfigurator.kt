/*
 * Labels the pager's tabs: position 0 gets the categories string and position 1 the modifier
 * groups string, the same order as MenuPagerAdapter. Any other position throws, so a new page also
 * needs a new branch here.
 */
package app.di.factories.profile

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.MenuFragment

class MenuTabConfigurator constructor(private val fragment: MenuFragment) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> fragment.getString(R.string.categories)
                1 -> fragment.getString(R.string.modifiers_groups)
                else -> throw Throwable("Only two pages implemented")
            }
        )
    }
}
