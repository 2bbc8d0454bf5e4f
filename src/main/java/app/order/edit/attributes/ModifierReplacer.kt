package app.order.edit.attributes

import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem
import ua.obdavo.app.partner.ui.home.order.edit.AttributeModifier

// Replaces the modifier with the given uuid by the transform's result, dropping it when that result is null.
class ModifierReplacer(
    val uuid: String,
    val transform: (AttributeModifier) -> AttributeModifier?
) : (AttributeItem) -> AttributeItem {
    /**
     * Remaining modifiers keep their order. Every modifier sharing the uuid is transformed, and
     * with no match the copy holds the same modifiers.
     */
    override fun invoke(item: AttributeItem): AttributeItem {
        return item.copy(modifiers = item.modifiers.mapNotNull { modifier ->
            if (modifier.uuid == uuid) {
                transform(modifier)
            } else {
                modifier
            }
        })
    }
}
