/*
 * Writes the category id, item id and item status into a Bundle, turning both ids into strings.
 */
package app.di.factories.network

import android.os.Bundle

class ItemStatusBundleWriter(
    private val categoryId: Long,
    private val itemId: Long,
    private val itemStatus: String
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("category_id", categoryId.toString())
        bundle.putString("item_id", itemId.toString())
        bundle.putString("item_status", itemStatus)
    }
}
