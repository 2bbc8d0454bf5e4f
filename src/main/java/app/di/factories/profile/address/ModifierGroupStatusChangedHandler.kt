/*
 * Adapts a (Long, ItemAvailability) callback into a MenuEvent.UpdateItemStatus event on the
 * fragment's view model, passing the item id and status unchanged.
 */
package app.di.factories.profile.address

import app.di.factories.profile.MenuEvent
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class ModifierGroupStatusChangedHandler(private val fragment: ModifiersFragment) : (Long, ItemAvailability) -> Unit {
    override fun invoke(itemId: Long, status: ItemAvailability) {
        fragment.viewModel.setEvent(MenuEvent.UpdateItemStatus(itemId, status))
    }
}
