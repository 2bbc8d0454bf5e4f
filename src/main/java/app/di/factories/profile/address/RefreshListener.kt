/*
 * Turns a swipe-to-refresh gesture into MenuEvent.Refresh, carrying the supplierId from the
 * fragment's navigation arguments.
 */
package app.di.factories.profile.address

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.factories.profile.MenuEvent
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class RefreshListener(private val fragment: ModifiersFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.setEvent(MenuEvent.Refresh(fragment.navArgs.supplierId))
    }
}
