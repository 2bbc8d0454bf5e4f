/*
 * Turns a three-argument callback (sub-item id, parent item id and new availability) into an
 * UpdateSubItemStatus event for the fragment's view model, keeping that argument order.
 */
package app.category.fragment

import app.di.factories.profile.MenuEvent as MenuEvent2
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal class StatusChangeHandler(private val fragment: CategoriesFragment) : (Long, Long, ItemAvailability) -> Unit {
    override fun invoke(subItemId: Long, itemId: Long, status: ItemAvailability) {
        fragment.viewModel.setEvent(MenuEvent2.UpdateSubItemStatus(subItemId, itemId, status))
    }
}
