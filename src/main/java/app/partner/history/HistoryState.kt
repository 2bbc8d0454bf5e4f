/*
 * Screen state: the paged orders, plus a flag that expands the bottom sheet when set.
 */
package app.partner.history

import androidx.paging.PagingData
import app.base.mvi.MviState

data class HistoryState(
    val pagingData: PagingData<HistoryOrderUi>,
    val isInvalidData: Boolean,
) : MviState {
    override fun toString() = "State(pagingData=$pagingData, isInvalidData=$isInvalidData)"
}
