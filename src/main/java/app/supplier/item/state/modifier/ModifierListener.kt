/*
 * Callback for modifier rows that reports a modifier's selection or deselection with its group id
 * and single-selection flag.
 */
package app.supplier.item.state.modifier

import ua.obdavo.app.partner.domain.models.Modifier
import ui.base.listener.ItemListener

interface ModifierListener : ItemListener {
    fun onModifierSelected(modifier: Modifier, modifierGroupId: Long, isSingleSelection: Boolean)
    fun onModifierDeselected(modifier: Modifier, modifierGroupId: Long, isSingleSelection: Boolean)
}
