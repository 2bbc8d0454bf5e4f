/*
 * Reads the rejection dialog's single argument, orderDisplayId, from a Bundle; the key must be
 * present and its value non-null, otherwise IllegalArgumentException is thrown.
 */
package app.partner.home.dialog.support

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderRejectionDialogFragmentArgs(
    val orderDisplayId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderRejectionDialogFragmentArgs {
            bundle.classLoader = OrderRejectionDialogFragmentArgs::class.java.classLoader
            val __orderDisplayId : String?
            if (bundle.containsKey("orderDisplayId")) {
                __orderDisplayId = bundle.getString("orderDisplayId")
                // A bundle built with orderDisplayId = null passes the containsKey check but is
                // rejected here, so the field is never null.
                if (__orderDisplayId == null) {
                    throw IllegalArgumentException("Argument \"orderDisplayId\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderDisplayId\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return OrderRejectionDialogFragmentArgs(__orderDisplayId)
        }
    }
}
