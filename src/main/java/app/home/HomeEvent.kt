/*
 * UI events, each carrying an order id to be recorded as handled for one notification kind.
 */
package app.home

import app.base.mvi.MviEvent

sealed class HomeEvent : MviEvent {
    data class SaveHandledNewOrder(val orderId: Long): HomeEvent()
    data class SaveHandledCourierArrived(val orderId: Long): HomeEvent()
    data class SaveHandledCookingOrder(val orderId: Long): HomeEvent()
}
