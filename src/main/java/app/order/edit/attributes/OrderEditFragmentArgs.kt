/*
 * Reads the order edit screen's navigation argument, a required order id, out of a Bundle.
 */
package app.order.edit.attributes

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderEditFragmentArgs(
    val orderId: Long
) : NavArgs {
    companion object {
        @JvmStatic

        fun fromBundle(__bundle: Bundle): OrderEditFragmentArgs {
            __bundle.setClassLoader(OrderEditFragmentArgs::class.java.classLoader)
            val __orderId : Long
            // Without an orderId key the read fails with IllegalArgumentException instead of
            // falling back to a default.
            if (__bundle.containsKey("orderId")) {
                __orderId = __bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return OrderEditFragmentArgs(__orderId)
        }
    }
}
