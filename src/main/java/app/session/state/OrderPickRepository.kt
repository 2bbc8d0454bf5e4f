/*
 * Suspend store of picked items per order: picks are saved by order, item and variation, updated
 * by order and variation, and deleted by order id alone.
 */
package app.session.state

import ua.obdavo.app.partner.domain.caches.OrderPickModel

interface OrderPickRepository {
    suspend fun getOrderPicks(orderId: Long): List<OrderPickModel>
    suspend fun saveOrderPick(orderId: Long, itemId: Long, variationId: Long, destroy: Boolean)
    suspend fun updateOrderPick(orderId: Long, variationId: Long, destroy: Boolean)
    suspend fun clearOrderPicks()
    suspend fun deleteOrderPick(orderId: Long)
}
