/*
 * Turns orders waiting for acceptance into the rows of the new-orders section. The section starts
 * with a header holding the order count, followed by one row per order. Location headers from the
 * supplier mapper are placed between the rows. The caller passes in the already grouped orders,
 * the selected order and the chosen state, and the mapper keeps no state between calls.
 */
package app.window.bar

import app.partner.usecases.OrderSupplierMapper as GetOrdersListLocationHeaderUseCase
import app.partner.usecases.OrdersListLocationHeaderUseCase as IsNeedLocationHeaderUseCase
import app.extensions.convertToLocalDateTime
import app.extensions.getDeliveryType
import app.filter.state.HeaderUi
import app.filter.state.NewOrderUi
import app.order.preparing.HeaderItem
import app.order.preparing.NewOrderIdleItem
import app.order.preparing.NewOrderItem
import com.xwray.groupie.Group
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

class NewOrderMapper(
    private val getOrdersListLocationHeaderUseCase: GetOrdersListLocationHeaderUseCase,
    private val isNeedLocationHeaderUseCase: IsNeedLocationHeaderUseCase
) {

    /**
     * Builds a fresh list on each call. An empty input still yields a lone header with count 0
     * when supplierState is WAITING_FOR_ACCEPTANCE; for any other state it yields nothing.
     */
    suspend fun map(
        orders: List<Order>,
        selectedOrderId: Long?,
        supplierState: SupplierState?
    ): List<Group> {
        if (orders.isEmpty() && supplierState != SupplierState.WAITING_FOR_ACCEPTANCE) {
            return emptyList()
        }
        val items = mutableListOf<Group>()
        items += HeaderItem(
            HeaderUi(
                supplierState = SupplierState.WAITING_FOR_ACCEPTANCE,
                count = orders.size
            )
        )
        // -1 stands for no supplier seen yet. It changes only after a location header is added,
        // and goes back to -1 for an order without a supplier.
        var lastSupplierId = -1L
        // Read once per call, so every order in this pass is mapped with the same answer.
        val isNeedLocationHeader = isNeedLocationHeaderUseCase.needsLocationHeader()
        orders.forEach { order ->
            // A location header is inserted whenever the use case reports a change of supplier
            val locationHeader = getOrdersListLocationHeaderUseCase.map(isNeedLocationHeader, lastSupplierId, order)
            if (locationHeader != null) {
                items += locationHeader
                lastSupplierId = order.supplier?.id ?: -1L
            }
            val newOrder = NewOrderUi(
                id = order.id,
                orderId = order.orderId,
                orderIds = order.getDeliveryType(),
                createdAt = order.createdAt?.convertToLocalDateTime()
            )
            // Idle orders get their own row type, and all other orders use the regular row, with
            // the same data and the same selection rule.
            items += when {
                order.isIdle -> {
                    // A null selection never marks a row as selected.
                    val isSelected = selectedOrderId != null && selectedOrderId == order.id
                    NewOrderIdleItem(newOrder, isSelected)
                }
                else -> {
                    val isSelected = selectedOrderId != null && selectedOrderId == order.id
                    NewOrderItem(newOrder, isSelected)
                }
            }
        }
        return items
    }
}
