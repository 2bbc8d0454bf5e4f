/*
 * Sends Refresh to the fragment's view model on each pull-to-refresh gesture; the spinner itself
 * is set by StateRenderer.
 */
package app.di.factories.screen.detail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.settings.multilocation.MultiLocationSettingsFragment

class RefreshListener(private val fragment: MultiLocationSettingsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.dispatch(Event.Refresh)
    }
}
