package app.partner.history

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.orderdetails.contact.ErrorStateAdapter
import app.orderdetails.contact.LoadingStateAdapter as HeaderStateAdapter
import ua.obdavo.app.partner.ui.home.history.HistoryFragment
import ui.binding.ButtonListBinding

class AdapterStateCollector(
    private val fragment: HistoryFragment,
    private val headerAdapter: HeaderStateAdapter,
    private val footerAdapter: ErrorStateAdapter
) {

    fun collect(loadStates: CombinedLoadStates) = with(fragment) {
        requireBinding.refreshContainer.isRefreshing =
            loadStates.refresh is LoadState.Loading
        val firstState = loadStates.append
        // A failed refresh takes over the footer state, so the error still shows below the list.
        val lastState = if (loadStates.refresh is LoadState.Error) {
            loadStates.refresh as LoadState.Error
        } else {
            loadStates.append
        }
        headerAdapter.loadState = firstState
        footerAdapter.loadState = lastState
    }
}
