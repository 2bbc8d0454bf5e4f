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
     * Returns r0_2 of OrderState, not a Flow like observeOrders.
     */
    fun observeOrderUpdates(): SharedFlow<OrderState>

    suspend fun getActiveOrders(): Result<List<Order>>

    /**
     * HistoryDataSource passes a page index here as offset, starting at 1 and counting up by one,
     * not an item count.
     */
    suspend fun getOrders(offset: Int, limit: Int): Result<List<Order>>

    suspend fun refreshOrders()

    suspend fun clearHistory()

    suspend fun acceptOrder(id: Long): Result<Unit>

    suspend fun rejectOrder(
        id: Long,
        reason: Order.RejectionReason,
        comment: String
    ): Result<Unit>

    /**
     * status is a raw Int, unlike the typed RejectionReason.
     */
    suspend fun setOrderStatus(
        id: Long,
        status: Int
    ): Result<Unit>

    suspend fun updateOrderItems(
        id: Long,
        items: List<OrderedItemAttributes>
    ): Result<Unit>

    suspend fun completeOrder(id: Long): Result<Unit>
}
