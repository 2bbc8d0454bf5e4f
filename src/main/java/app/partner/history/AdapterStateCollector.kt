package app.partner.history

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.orderdetails.contact.ErrorStateAdapter
import app.partner.history.adapter.HeaderStateAdapter
import ua.obdavo.app.partner.ui.home.history.HistoryFragment
import ui.binding.ButtonListBinding

class AdapterStateCollector(
    private val fragment: HistoryFragment,
    private val headerAdapter: HeaderStateAdapter,
    private val footerAdapter: ErrorStateAdapter
) {

    fun collect(loadStates: CombinedLoadStates) = with(fragment) {
        (requireBinding as ButtonListBinding).refreshContainer.isRefreshing =
            loadStates.refresh is LoadState.Loading
        val firstState = loadStates.c
        // A failed refresh takes over the footer state, so the error still shows below the list.
        val lastState = if (loadStates.refresh is LoadState.Error) {
            loadStates.refresh as LoadState.Error
        } else {
            loadStates.c
        }
        headerAdapter.loadState = firstState
        footerAdapter.loadState = lastState
    }
}
