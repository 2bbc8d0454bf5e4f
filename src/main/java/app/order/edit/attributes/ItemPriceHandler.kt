/*
 * Forwards a new price for one item, found by UUID, to the fragment's view model as an
 * ItemPriceChanged action.
 */
package app.order.edit.attributes

import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ItemPriceHandler(private val fragment:OrderEditFragment) : ((String, CurrencyAmount) -> Unit) {
    override fun invoke(itemUUID: String, price: CurrencyAmount) {
        fragment.viewModel.dispatch(OrderEditAction.ItemPriceChanged(itemUUID,price))
    }
}
