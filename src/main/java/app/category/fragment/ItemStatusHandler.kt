/*
 * Turns a two-argument callback (item id and new availability) into an UpdateItemStatus event for
 * the fragment's view model.
 */
package app.category.fragment

import app.di.factories.profile.MenuEvent as MenuEvent2
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal class ItemStatusHandler(private val fragment: CategoriesFragment) : (Long, ItemAvailability) -> Unit {
    override fun invoke(itemId: Long, status: ItemAvailability) {
        fragment.viewModel.setEvent(MenuEvent2.UpdateItemStatus(itemId, status))
    }
}
