/*
 * User actions from the item screen, sent as MviEvent values: loading an option, picking a
 * variation, and adding or removing a modifier in a group.
 */
package app.order.item.ui

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Modifier
import ua.obdavo.app.partner.domain.models.Variation

/**
 * Events that come from the screen
 */
sealed class ModifierAction : MviEvent {
    /**
     * Init carries the option id to load and whether the mobile layout is used.
     */
    data class Init(
        val optionId: Long,
        val useMobileDesign: Boolean
    ) : ModifierAction()

    data class VariationClicked(
        val variation: Variation,
    ) : ModifierAction()

    data class AddModifierClicked(
        val modifier: Modifier,
        val modifierGroupId: Long,
        val withClear: Boolean
    ) : ModifierAction()

    data class RemoveModifierClicked(
        val modifier: Modifier,
        val modifierGroupId: Long,
        val withClear: Boolean
    ) : ModifierAction()

    object Empty : ModifierAction()
}
