/*
 * Maps a (Long) callback to MenuEvent.ExpandClick on the fragment's view model, passing the id
 * through unchanged.
 */
package app.di.factories.profile.address

import app.di.factories.profile.MenuEvent
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class SupplierSelectedHandler(private val fragment: ModifiersFragment) : (Long) -> Unit {
    override fun invoke(itemId: Long) {
        fragment.viewModel.setEvent(MenuEvent.ExpandClick(itemId))
    }
}
