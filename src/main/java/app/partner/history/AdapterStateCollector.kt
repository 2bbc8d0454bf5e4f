/*
 * Mirrors Paging load states onto the history screen: the pull-to-refresh spinner shows refresh
 * progress, and two footer adapters show append progress and errors. Each collect call overwrites
 * all three from the given states, so nothing carries over between calls.
 */
package app.partner.history

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.orderdetails.contact.ErrorStateAdapter
import app.orderdetails.contact.LoadingStateAdapter
import ua.obdavo.app.partner.ui.home.history.HistoryFragment
import ui.binding.ButtonListBinding

class AdapterStateCollector(
    private val fragment: HistoryFragment,
    private val loadingAdapter: LoadingStateAdapter,
    private val errorAdapter: ErrorStateAdapter
) {

    fun collect(loadStates: CombinedLoadStates) = with(fragment) {
        requireBinding.refreshContainer.isRefreshing =
            loadStates.refresh is LoadState.Loading
        // A failed refresh takes over the error row's state, so the error still shows below the
        // list.
        val errorState = if (loadStates.refresh is LoadState.Error) {
            loadStates.refresh as LoadState.Error
        } else {
            loadStates.append
        }
        // The loading footer follows append only, because refresh progress is shown by the spinner
        // instead.
        loadingAdapter.loadState = loadStates.append
        errorAdapter.loadState = errorState
    }
}
