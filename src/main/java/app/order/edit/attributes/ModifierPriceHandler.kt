/*
 * Forwards a new price for one modifier, given by item UUID and modifier UUID, to the fragment's
 * view model as ModifierPriceChanged.
 */
package app.order.edit.attributes

import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ModifierPriceHandler(private val fragment:OrderEditFragment) : ((String, String, CurrencyAmount) -> Unit) {
    override fun invoke(itemUUID: String, modifierUUID: String, price: CurrencyAmount) {
        fragment.viewModel.dispatch(OrderEditAction.ModifierPriceChanged(itemUUID,modifierUUID,price))
    }
}
