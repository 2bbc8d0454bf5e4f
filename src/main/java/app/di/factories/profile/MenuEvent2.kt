/*
 * Events a menu list accepts: refreshing a supplier, changing item or sub-item availability,
 * fetching sub-items, expanding an item, and loading.
 */
package app.di.factories.profile

import app.base.mvi.MviEvent
import app.orders.model.ItemAvailability

sealed class MenuEvent : MviEvent {
    data class Refresh(val supplierId: Long) : MenuEvent()
    data class UpdateItemStatus(
        val itemId: Long,
        val status: ItemAvailability,
    ) : MenuEvent()

    data class UpdateSubItemStatus(
        val subItemId: Long,
        val itemId: Long,
        val status: ItemAvailability,
    ) : MenuEvent()

    /**
     * Both ids are nullable, so either one can be absent.
     */
    data class FetchSubItems(
        val itemId: Long?,
        val supplierId: Long?,
    ) : MenuEvent()

    data class ExpandClick(val itemId: Long) : MenuEvent()

    object Load : MenuEvent()
}
