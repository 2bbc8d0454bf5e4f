/*
 * Writes the category id into a Bundle as a string under the key category_id.
 */
package app.di.factories.network

import android.os.Bundle

class CategoryBundleWriter(
    private val categoryId: Long
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("category_id", categoryId.toString())
    }
}
