/*
 * Models the adapter's rows: Data for a loaded entry under a parent, a Loading placeholder, and
 * Error carrying the id used for retry.
 */
package app.di.factories.profile

import app.orders.model.ItemAvailability

sealed class SubMenuItem {
    data class Data(
        val id: Long,
        val title: String,
        val status: ItemAvailability,
        val parentId: Long,
        val imageUrl: String?,
    ) : SubMenuItem()

    /**
     * A single object, so every loading row compares equal to every other.
     */
    object Loading : SubMenuItem()
    data class Error(val id: Long) : SubMenuItem()
}
