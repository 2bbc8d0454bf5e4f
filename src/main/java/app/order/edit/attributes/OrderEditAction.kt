/*
 * Sealed set of events for the order edit screen's view model, so a when over them can be
 * exhaustive.
 */
package app.order.edit.attributes

import app.base.mvi.MviEvent
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

sealed class OrderEditAction : MviEvent {
    data class Init(val orderId: Long) : OrderEditAction()

    data class AddPosition(val attributeItem: AttributeItem) : OrderEditAction()

    /**
     * Items and modifiers are addressed by UUID strings, and a modifier also needs its item's
     * UUID.
     */
    data class ItemPriceChanged(
        val itemUUID: String,
        val newPrice: CurrencyAmount
    ) : OrderEditAction()

    data class ItemCountChanged(
        val itemUUID: String,
        val newCount: Int
    ) : OrderEditAction()

    data class ModifierPriceChanged(
        val itemUUID: String,
        val modifierUUID: String,
        val newPrice: CurrencyAmount
    ) : OrderEditAction()

    data class ItemDelete(val itemUUID: String) : OrderEditAction()

    data class ModifierDelete(
        val itemUUID: String,
        val modifierUUID: String
    ) : OrderEditAction()

    /**
     * Carries no data, so a single object serves.
     */
    object Back: OrderEditAction()
}
