/*
 * Reads the screen's required itemId from a navigation Bundle into a typed argument object.
 */
package app.order.item.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SupplierItemFragmentArgs(val itemId: Long) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): SupplierItemFragmentArgs {
            // The bundle gets this class's loader before it is read.
            bundle.classLoader = SupplierItemFragmentArgs::class.java.classLoader
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                // A missing itemId fails at once because it has no default.
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return SupplierItemFragmentArgs(__itemId)
        }
    }
}
