/*
 * Callback for variation rows that reports the newly chosen Variation.
 */
package app.supplier.item.state.modifier

import ua.obdavo.app.partner.domain.models.Variation
import ui.base.listener.ItemListener

interface VariationListener : ItemListener {
    fun onVariationChanged(variation: Variation)
}
