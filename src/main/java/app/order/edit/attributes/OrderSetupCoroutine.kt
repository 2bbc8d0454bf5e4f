/*
 * Loads one order and turns it into the editor's starting state. It waits for the first emission
 * of the observed orders, filtered to orderId. If no order is found, it emits IdleState and stops.
 * Otherwise it writes the order id, supplier id and maximum sum to the view model state first,
 * then publishes the editable attribute rows.
 */
package app.order.edit.attributes

import app.partner.usecases.OrderByIdFlow
import kotlinx.coroutines.flow.first
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem
import ua.obdavo.app.partner.ui.home.order.edit.AttributeModifier

class OrderSetupCoroutine(private val viewModel: OrderEditViewModel, private val orderId: Long) {
    suspend fun run() {
        val order =
            OrderByIdFlow(viewModel.getOrderByIdFlowUseCase.ordersRepository.observeOrders(), orderId).first()

        if (order == null) {
            viewModel.setEffect {
                EditState.IdleState
            }
            return
        }

        // -1L marks an order with no supplier.
        val supplierId = order.supplier?.id ?: -1L

        viewModel.setState {
            copy(
                orderId = this@OrderSetupCoroutine.orderId,
                supplierId = supplierId,
                maxSum = order.initialItemsPrice
            )
        }

        // Items with no variation, or with a variation missing its price or title, are dropped.
        // For example, three items where one has a null title give two attributes.
        val attributes = order.orderedItems?.mapNotNull { item ->
            val variation = item.variation ?: return@mapNotNull null
            if (variation.price == null || variation.title == null) {
                return@mapNotNull null
            }
            AttributeItem(
                item.id,
                variation.id,
                variation.price,
                item.amount,
                variation.title,
                variation.units ?: emptyList(),
                false,
                modifiers = item.orderedModifiers.map { modifier ->
                    AttributeModifier(
                        modifier.id,
                        modifier.modifier.id,
                        modifier.price,
                        modifier.amount,
                        item.amount,
                        modifier.modifier.title,
                        modifier.modifier.units,
                        false,
                    )
                }
            )
        }

        // When orderedItems is null, an empty list is published instead.
        viewModel.attributesState.value = attributes ?: emptyList()
    }
}
