/*
 * Declares order handling: streams of current orders and of order state events, fetching active or
 * paged orders, and refreshing and resubscribing. It also declares the actions that release,
 * reject or accept an order, update its items, or mark it prepared.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import app.orders.model.OrderState
import app.orders.model.OrderedItemAttributes
import ua.obdavo.app.partner.domain.models.Order

interface OrderRepository {

    fun observeOrders(): Flow<List<Order>>

    /**
     * Returns a SharedFlow of OrderState events, not a Flow like observeOrders.
     */
    fun ordersEventsFlow(): SharedFlow<OrderState>

    suspend fun getActiveOrders(): Result<List<Order>>

    /**
     * HistoryDataSource passes its page key as offset, increasing it by one per page, and the
     * Paging load size as limit.
     */
    suspend fun getOrders(offset: Int, limit: Int): Result<List<Order>>

    suspend fun refreshOrders()

    suspend fun resubscribe()

    /**
     * Each order action takes the order id and reports only success or failure.
     */
    suspend fun releaseOrder(id: Long): Result<Unit>

    suspend fun rejectOrder(
        id: Long,
        reason: Order.RejectionReason,
        comment: String
    ): Result<Unit>

    /**
     * preparationTime is a raw Int of minutes, unlike the typed RejectionReason.
     */
    suspend fun acceptOrder(
        id: Long,
        preparationTime: Int
    ): Result<Unit>

    suspend fun updateOrderItems(
        id: Long,
        items: List<OrderedItemAttributes>
    ): Result<Unit>

    suspend fun markOrderPrepared(id: Long): Result<Unit>
}
