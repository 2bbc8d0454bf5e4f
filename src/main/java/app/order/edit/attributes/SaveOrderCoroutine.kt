/*
 * Extends AttributeEditViewModel with a suspending save that converts the edited attributes into
 * order models and reports the repository's result.
 */
package app.order.edit.attributes

import app.orders.model.OrderedItemAttributes
import com.core.result.Result
import app.orders.model.OrderedModifierAttributes

// Saves the edited items through the repository and reports the outcome as an effect.
suspend fun AttributeEditViewModel.save() {
    val state = getState()
    // Items come from attributesState while the state supplies only orderId; every item and
    // modifier is copied without filtering, keeping isDestroyed.
    val updatedItems = attributesState.value.map { updatedItem -> OrderedItemAttributes(
        updatedItem.id, updatedItem.variationId, updatedItem.count, updatedItem.price,
        updatedItem.isDestroyed, updatedItem.modifiers.map { updatedModifier -> OrderedModifierAttributes(
            updatedModifier.id, updatedModifier.modifierId, updatedModifier.count, updatedModifier.price,
            updatedModifier.isDestroyed) }) }

    // A failure posts ErrorState carrying the exception and a success posts IdleState; any other
    // Result posts nothing.
    updateAttributesUseCase.orderRepository.updateOrderItems(state.orderId, updatedItems).also { result ->
        if (result is Result.Failure) {
            setEffect { EditState.ErrorState(result.exception) }
        }

        if (result is Result.Success) {
            setEffect { EditState.IdleState }
        }
    }
}
