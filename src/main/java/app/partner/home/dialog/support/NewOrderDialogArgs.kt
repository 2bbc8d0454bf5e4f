/*
 * Turns a Bundle back into the new-order dialog's arguments; each field has its own key, and a
 * missing required key or a null orderDisplayId raises IllegalArgumentException.
 */
package app.partner.home.dialog.support

import android.os.Bundle
import androidx.navigation.NavArgs
import ua.obdavo.app.partner.R

data class NewOrderDialogArgs(
    val orderId: Long,
    val orderDisplayId: String,
    val address: String?,
    val locationName: String?,
    val soundRes: Int = R.raw.new_order_sound
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOrderDialogArgs {
            // Assigned before the reads so the bundle unparcels its contents using this app's
            // class loader.
            bundle.classLoader = NewOrderDialogArgs::class.java.classLoader
            val __orderId : Long
            // Without this check getLong would return 0 for a missing key and the dialog would get
            // order id 0.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __orderDisplayId : String?
            if (bundle.containsKey("orderDisplayId")) {
                __orderDisplayId = bundle.getString("orderDisplayId")
                // Presence alone is not enough here: a stored null also fails, keeping the field
                // non-null.
                if (__orderDisplayId == null) {
                    throw IllegalArgumentException("Argument \"orderDisplayId\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderDisplayId\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __address : String?
            if (bundle.containsKey("address")) {
                __address = bundle.getString("address")
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __locationName : String?
            if (bundle.containsKey("locationName")) {
                // locationName, like address, must be present as a key but may carry null, which
                // is passed through unchanged.
                __locationName = bundle.getString("locationName")
            } else {
                throw IllegalArgumentException("Required argument \"locationName\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __soundRes : Int
            // Only soundRes may be omitted; then the new-order sound is used, the same value the
            // constructor defaults to.
            if (bundle.containsKey("soundRes")) {
                __soundRes = bundle.getInt("soundRes")
            } else {
                __soundRes = R.raw.new_order_sound
            }
            return NewOrderDialogArgs(__orderId, __orderDisplayId, __address, __locationName,
                        __soundRes)
        }
    }
}
