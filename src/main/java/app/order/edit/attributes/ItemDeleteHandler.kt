/*
 * Forwards a request to delete the item with the given UUID to the fragment's view model.
 */
package app.order.edit.attributes

import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ItemDeleteHandler(private val fragment:OrderEditFragment) : ((String) -> Unit){
    override fun invoke(itemUUID: String) {
        fragment.viewModel.dispatch(OrderEditAction.ItemDelete(itemUUID))
    }
}
