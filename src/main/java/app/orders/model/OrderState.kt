/*
 * Sealed set of order states: no order, an idle order, a new order, a courier-arrived order, or a
 * failure that wraps its throwable. The three states that carry an order share an id, a display
 * id, and nullable address and location name fields.
 */
package app.orders.model

import java.util.Date

/**
 * Only Idle carries startPreparingAt; Empty holds no order and Failed holds only the throwable.
 */
sealed class OrderState {
    object Empty : OrderState()

    data class Idle(
        val orderId: Long,
        val orderDisplayId: String,
        val address: String?,
        val locationName: String?,
        val startPreparingAt: Date?,
    ) : OrderState()

    data class NewOrder(
        val orderId: Long,
        val orderDisplayId: String,
        val address: String?,
        val locationName: String?,
    ) : OrderState()

    data class CourierArrived(
        val orderId: Long,
        val orderDisplayId: String,
        val address: String?,
        val locationName: String?,
    ) : OrderState()

    data class Failed(val throwable: Throwable) : OrderState()
}
