/*
 * Adapts a (Long, Long, ItemAvailability) callback into a MenuEvent.UpdateSubItemStatus event on
 * the fragment's view model, keeping the order subItemId, itemId, status.
 */
package app.di.factories.profile.address

import app.di.factories.profile.MenuEvent
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class ModifierStatusChangedHandler(private val fragment: ModifiersFragment) : (Long, Long, ItemAvailability) -> Unit {
    override fun invoke(subItemId: Long, itemId: Long, status: ItemAvailability) {
        fragment.viewModel.setEvent(MenuEvent.UpdateSubItemStatus(subItemId, itemId, status))
    }
}
