/*
 * Sends a refresh event on each pull gesture, and the spinner then follows the refresh load state.
 */
package app.partner.history

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.history.HistoryFragment

class SwipeRefreshListener(private val fragment: HistoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.viewModel.setEvent(HistoryIntent.RefreshIntent)
}
