/*
 * Holds the chosen variation, null when none, and modifiers mapped to Ints under Long keys.
 */
package app.order.item.ui

import ua.obdavo.app.partner.domain.models.Modifier
import ua.obdavo.app.partner.domain.models.Variation

data class SelectedAttributes(
    val selectedVariation: Variation?,
    val selectedModifiers: Map<Long, Map<Modifier, Int>>
)
