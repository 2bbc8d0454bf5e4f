/*
 * A swipe-to-refresh listener. Each pull sends Refresh to the fragment's view model, which sets
 * isLoading and reloads the menus.
 */
package app.di.factories.profile.wallet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class RefreshListener(
    private val fragment: MultiLocationMenuFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = with(fragment) {
        viewModel.setEvent(MultiLocationEvent.Refresh)
    }
}
