/*
 * Screen effects: list cleared, order selected by click or otherwise, or a failure.
 */
package app.filter.state

import app.base.mvi.MviEffect

sealed class OrderEvent : MviEffect {
    object Cleared : OrderEvent()
    data class OrderSelected(val itemId: Long?, val fromClick: Boolean) : OrderEvent()
    data class Error(val throwable: Throwable) : OrderEvent()
}
