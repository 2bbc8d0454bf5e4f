/*
 * Plain counts of orders in five states, from completed to prepared.
 */
package app.orders.model

data class OrdersCount(
    val completed: Int,
    val rejected: Int,
    val waitingForAcceptance: Int,
    val preparing: Int,
    val prepared: Int,
)
