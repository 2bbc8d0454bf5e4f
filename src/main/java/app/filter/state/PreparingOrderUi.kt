/*
 * Row data for an order being prepared: ids, courier details, an idle flag, when preparation
 * started and the preparation time as a Long.
 */
package app.filter.state

import java.time.LocalDateTime
import ua.obdavo.app.partner.domain.models.Order

data class PreparingOrderUi(
    val id: Long,
    val orderId: String,
    val orderIds: OrderIds,
    val courierLogo: String?,
    val isCourierAssigned: Boolean,
    val courierTimeToSupplier: LocalDateTime?,
    val courierState: Order.CourierState,
    val isIdle: Boolean,
    val startPreparingAt: LocalDateTime?,
    val preparationTime: Long,
)
