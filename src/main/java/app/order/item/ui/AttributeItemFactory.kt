/*
 * Wraps one AttributeItem so that invoking it yields an AttributeEvent.OnResult carrying it.
 */
package app.order.item.ui

import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

internal class AttributeItemFactory(private val item: AttributeItem) : () -> AttributeEvent {
    override fun invoke() = AttributeEvent.OnResult(item)
}
