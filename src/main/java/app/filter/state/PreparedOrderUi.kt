/*
 * Row data for a prepared order: ids, courier assignment, courier state, logo and time to
 * supplier.
 */
package app.filter.state

import java.time.LocalDateTime
import ua.obdavo.app.partner.domain.models.Order

data class PreparedOrderUi(
    val id: Long,
    val orderId: String,
    val orderIds: OrderIds,
    val isCourierAssigned: Boolean,
    val courierState: Order.CourierState,
    val courierLogo: String?,
    val courierTimeToSupplier: LocalDateTime?,
)
