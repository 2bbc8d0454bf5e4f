/*
 * Forwards deletion of one modifier, given by item UUID and modifier UUID, to the fragment's view
 * model.
 */
package app.order.edit.attributes

import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ModifierDeleteHandler(private val fragment:OrderEditFragment) : ((String, String) -> Unit){
    override fun invoke(itemUUID: String, modifierUUID: String) {
        fragment.viewModel.dispatch(OrderEditAction.ModifierDelete(itemUUID,modifierUUID))
    }
}
