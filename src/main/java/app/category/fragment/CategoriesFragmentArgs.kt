/*
 * Rebuilds the categories screen's navigation arguments from a Bundle. A missing "supplierId" key
 * falls back to -1, the same default the constructor uses.
 */
package app.category.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(
    val supplierId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            val supplierId = if (bundle.containsKey("supplierId")) {
                bundle.getLong("supplierId")
            } else {
                -1L
            }
            return CategoriesFragmentArgs(supplierId)
        }
    }
}
