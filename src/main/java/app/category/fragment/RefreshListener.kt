/*
 * Turns a swipe-to-refresh gesture into a Refresh event carrying the supplierId from the
 * navigation arguments, or -1 when none was passed.
 */
package app.category.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.factories.profile.MenuEvent as MenuEvent2
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal class RefreshListener(private val fragment: CategoriesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.setEvent(MenuEvent2.Refresh(fragment.navArgs.supplierId))
    }
}
