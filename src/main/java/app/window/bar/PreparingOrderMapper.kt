/*
 * Turns orders in preparation into the rows of the preparing section. The section starts with a
 * header holding the order count, followed by one row per order. Each row carries the preparation
 * start, duration, idle flag and courier details. Location headers from the supplier mapper sit
 * between the rows. Unlike the new-orders section, idle orders keep the same row type here and
 * only carry the flag.
 */
package app.window.bar

import app.partner.usecases.OrderSupplierMapper as GetOrdersListLocationHeaderUseCase
import app.partner.usecases.OrdersListLocationHeaderUseCase as IsNeedLocationHeaderUseCase
import app.extensions.convertToLocalDateTime
import app.extensions.getDeliveryType
import app.filter.state.HeaderUi
import app.filter.state.PreparingOrderUi
import app.order.preparing.HeaderItem
import app.order.preparing.PreparingOrderItem
import com.xwray.groupie.Group
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

class PreparingOrderMapper(
    private val getOrdersListLocationHeaderUseCase: GetOrdersListLocationHeaderUseCase,
    private val isNeedLocationHeaderUseCase: IsNeedLocationHeaderUseCase
) {

    /**
     * For an empty input, the header alone with count 0 is returned only when supplierState is
     * PREPARING; otherwise the result is empty.
     */
    suspend fun map(
        orders: List<Order>,
        selectedOrderId: Long?,
        supplierState: SupplierState?
    ): List<Group> {
        if (orders.isEmpty() && supplierState != SupplierState.PREPARING) {
            return emptyList()
        }
        val items = mutableListOf<Group>()
        items += HeaderItem(
            HeaderUi(
                supplierState = SupplierState.PREPARING,
                count = orders.size
            )
        )
        // Starts at -1 for no supplier. It is updated only after a location header, to the order's
        // supplier id, or to -1 when the order has none.
        var lastSupplierId = -1L
        // Computed once, before the loop, and shared by every order of this call.
        val isNeedLocationHeader = isNeedLocationHeaderUseCase.needsLocationHeader()
        orders.forEach { order ->
            // A location header is inserted whenever the use case reports a change of supplier
            val locationHeader = getOrdersListLocationHeaderUseCase.map(isNeedLocationHeader, lastSupplierId, order)
            if (locationHeader != null) {
                items += locationHeader
                lastSupplierId = order.supplier?.id ?: -1L
            }
            // A missing preparation time becomes 0L, so the row never gets a null duration: null
            // gives 0L, and 15 gives 15L. The two timestamps stay null when their source value is
            // missing.
            val newOrder = PreparingOrderUi(
                id = order.id,
                orderId = order.orderId,
                orderIds = order.getDeliveryType(),
                startPreparingAt = order.startPreparingAt?.convertToLocalDateTime(),
                isIdle = order.isIdle,
                preparationTime = order.preparationTime?.toLong() ?: 0L,
                courierLogo = order.courier?.photo,
                courierTimeToSupplier = order.courierEstimatedTimeToSupplier?.convertToLocalDateTime(),
                isCourierAssigned = order.isCourierAssigned(),
                courierState = Order.fromValue(order.courierState)
            )
            // The null check keeps a missing selection from marking any row as selected.
            val isSelected = selectedOrderId != null && selectedOrderId == order.id
            items += PreparingOrderItem(newOrder, isSelected)
        }
        return items
    }
}
