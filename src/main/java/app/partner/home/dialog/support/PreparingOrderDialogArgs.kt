/*
 * Builds the preparing-order dialog's arguments from a Bundle: orderId and orderDisplayId must be
 * present and non-null, address and locationName must be present but may be null, and soundRes is
 * optional.
 */
package app.partner.home.dialog.support

import android.os.Bundle
import androidx.navigation.NavArgs
import ua.obdavo.app.partner.R

data class PreparingOrderDialogArgs(
    val orderId: Long,
    val orderDisplayId: String,
    val address: String?,
    val locationName: String?,
    val soundRes: Int = R.raw.new_order_sound
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreparingOrderDialogArgs {
            // Set ahead of every get so bundle contents are unparcelled with this app's class
            // loader.
            bundle.classLoader = PreparingOrderDialogArgs::class.java.classLoader
            val __orderId : Long
            // getLong alone cannot tell a missing key from a stored 0, hence the explicit
            // containsKey test.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __orderDisplayId : String?
            if (bundle.containsKey("orderDisplayId")) {
                __orderDisplayId = bundle.getString("orderDisplayId")
                // Rejects a bundle whose orderDisplayId key exists but holds null.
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
                // Example: a bundle with address = null and locationName = "Kitchen" gives a null
                // address and keeps the location name.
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
            // When soundRes is absent the default is R.raw.new_order_sound, the same resource the
            // new-order dialog uses and the constructor's own default.
            if (bundle.containsKey("soundRes")) {
                __soundRes = bundle.getInt("soundRes")
            } else {
                __soundRes = R.raw.new_order_sound
            }
            return PreparingOrderDialogArgs(__orderId, __orderDisplayId, __address, __locationName,
                        __soundRes)
        }
    }
}
