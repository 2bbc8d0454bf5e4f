/*
 * Combines the three order sections into one list. Orders are sorted by their supplier state into
 * new, preparing and prepared groups, and each group goes through its own mapper. The results are
 * joined in that order, with medium-height spacers between them. Orders keep their input order
 * within a group, and an order with any other state is only logged and left out.
 */
package app.window.bar

import app.common.ResourceProvider
import app.menu.items.SpacingItem
import app.menu.items.SpacingParams
import com.xwray.groupie.Group
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

class OrderMapper(
    private val resourceProvider: ResourceProvider,
    private val newOrderMapper: NewOrderMapper,
    private val preparingOrderMapper: PreparingOrderMapper,
    private val preparedOrderMapper: PreparedOrderMapper
) {

    /**
     * Each section mapper gets the same selectedOrderId and supplierState, and supplierState
     * decides whether an empty section still shows its header.
     */
    suspend fun map(
        orders: List<Order>,
        selectedOrderId: Long?,
        supplierState: SupplierState?
    ): List<Group> {
        val items = mutableListOf<Group>()
        val newOrders = mutableListOf<Order>()
        val preparingOrders = mutableListOf<Order>()
        val preparedOrders = mutableListOf<Order>()
        orders.forEach { order ->
            when (SupplierState.fromValue(order.supplierState)) {
                SupplierState.WAITING_FOR_ACCEPTANCE -> {
                    newOrders += order
                }
                SupplierState.PREPARING -> {
                    preparingOrders += order
                }
                SupplierState.PREPARED -> {
                    preparedOrders += order
                }
                else -> Timber.w("unexpected supplierState: ${order.supplierState}")
            }
        }
        items += newOrderMapper.map(newOrders, selectedOrderId, supplierState)
        // The spacer is added only when the new section produced rows, so an empty first section
        // leaves no gap at the top.
        if (items.isNotEmpty()) {
            val margin = resourceProvider.getDimensionSize(R.dimen.margin_medium)
            items += SpacingItem(SpacingParams(height = margin))
        }
        items += preparingOrderMapper.map(preparingOrders, selectedOrderId, supplierState)
        // This check also counts items from the new section, but skips the spacer when the list
        // already ends with one.
        if (items.isNotEmpty() && items.last() !is SpacingItem) {
            val margin = resourceProvider.getDimensionSize(R.dimen.margin_medium)
            items += SpacingItem(SpacingParams(height = margin))
        }
        // Example, leaving location headers aside: one new order A, no preparing orders, one
        // prepared order B and a null state give header, A, spacer, prepared header, B. The empty
        // preparing section adds nothing, and the list already ends with a spacer.
        items += preparedOrderMapper.map(preparedOrders, selectedOrderId, supplierState)
        return items
    }
}
