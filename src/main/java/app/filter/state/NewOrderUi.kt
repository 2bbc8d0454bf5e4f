/*
 * Row data for a new order: ids, split order ids, creation time.
 */
package app.filter.state

import java.time.LocalDateTime

data class NewOrderUi(
    val id: Long,
    val orderId: String,
    val orderIds: OrderIds,
    val createdAt: LocalDateTime?,
)
