/*
 * Forwards a changed count for one item, found by UUID, to the fragment's view model.
 */
package app.order.edit.attributes

import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ItemCountHandler(private val fragment:OrderEditFragment) :  ((String, Int)-> Unit){
    override fun invoke(itemUUID: String, count: Int) {
        fragment.viewModel.dispatch(OrderEditAction.ItemCountChanged(itemUUID,count))
    }
}
