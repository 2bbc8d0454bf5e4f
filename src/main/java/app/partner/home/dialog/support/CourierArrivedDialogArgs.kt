/*
 * Rebuilds the courier-arrived dialog's arguments from a Bundle, throwing IllegalArgumentException
 * when a required key is missing or a non-null value arrives as null.
 */
package app.partner.home.dialog.support

import android.os.Bundle
import androidx.navigation.NavArgs
import ua.obdavo.app.partner.R

data class CourierArrivedDialogArgs(
    val orderId: Long,
    val orderDisplayId: String,
    val address: String?,
    val locationName: String?,
    val soundRes: Int = R.raw.courier_arrived_sound
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierArrivedDialogArgs {
            // Set before any read so parcelled values in the bundle are loaded with this app's
            // class loader.
            bundle.classLoader = CourierArrivedDialogArgs::class.java.classLoader
            val __orderId : Long
            // Checked first because getLong yields 0 for an absent key, which would otherwise pass
            // as a real order id.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __orderDisplayId : String?
            if (bundle.containsKey("orderDisplayId")) {
                __orderDisplayId = bundle.getString("orderDisplayId")
                // A present key holding null is rejected too, so orderDisplayId is never null.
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
                // The key is required but its value may be null: address = null gives a null
                // address, whereas no address key throws.
                __address = bundle.getString("address")
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __locationName : String?
            if (bundle.containsKey("locationName")) {
                __locationName = bundle.getString("locationName")
            } else {
                throw IllegalArgumentException("Required argument \"locationName\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __soundRes : Int
            // soundRes is the only optional argument; without the key it falls back to the
            // courier-arrived sound, matching the constructor default.
            if (bundle.containsKey("soundRes")) {
                __soundRes = bundle.getInt("soundRes")
            } else {
                __soundRes = R.raw.courier_arrived_sound
            }
            return CourierArrivedDialogArgs(__orderId, __orderDisplayId, __address,
                        __locationName, __soundRes)
        }
    }
}
