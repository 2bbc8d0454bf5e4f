/*
 * Screen state: Data holds list groups, the total, a save flag and a loading flag, all with
 * defaults, and Error carries nothing.
 */
package app.order.item.ui

import app.base.mvi.MviState
import com.selronix.model.CurrencyAmount

sealed class ViewState : MviState {

    data class Data(
        val items: List<com.xwray.groupie.Group> = emptyList(),
        val sum: CurrencyAmount = CurrencyAmount.ZERO_UNKNOWN,
        val saveEnabled: Boolean = false,
        val isLoading: Boolean = false,
    ) : ViewState()

    object Error : ViewState()
}
