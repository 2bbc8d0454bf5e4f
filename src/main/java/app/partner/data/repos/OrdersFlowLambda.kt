/*
 * Passes every order through OrderSyncManager.handleIdle, then fills in customUI and statistics.
 * In multi-location mode these come from the location whose id matches the order's supplier id;
 * otherwise they come from the supplier. The multi-location check runs again for each order. An
 * order with no matching location, or with no supplier outside that mode, is returned unchanged.
 */
package app.partner.data.repos

import ua.obdavo.app.partner.domain.models.MultiLocation
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.Supplier

class OrdersFlowLambda(
    private val manager: OrderSyncManager,
) {
    suspend operator fun invoke(
        orders: List<Order>,
        supplier: Supplier?,
        locations: List<MultiLocation>,
    ): List<Order> {
        return orders.map { order ->
            manager.handleIdle(order)
            // Enrich the order from its location (multi-location mode) or from the supplier;
            // the cutlery price is kept only where that source defines one.
            when {
                manager.isMultiLocationEnabledUseCase() -> {
                    val suppId = order.supplier?.id

                    locations.find { it.id == suppId }?.run {
                        // For example, an order with cutleryPrice 20 gets null when the location's
                        // cutleryPrice is null, and keeps 20 when the location has 15.
                        order.copy(
                            cutleryPrice = if (this.cutleryPrice != null) order.cutleryPrice else null,
                            customUI = customUI,
                            statistics = statistics
                        )
                    } ?: order
                }

                supplier != null -> {
                    order.copy(
                        cutleryPrice = if (supplier.cutleryPrice != null) order.cutleryPrice else null,
                        customUI = supplier.customUI,
                        statistics = supplier.statistics
                    )
                }

                else -> {
                    order
                }
            }
        }
    }
}
