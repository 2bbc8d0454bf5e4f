/*
 * Reads the required orderId navigation argument from a Bundle. It throws IllegalArgumentException
 * when the key is absent, since there is no default.
 */
package app.di.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OrderDetailFragmentArgs(
  public val orderId: Long,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
      // The class loader is set before reading, so values in the bundle unpack with this class's
      // loader.
      bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
      val __orderId : Long
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getLong("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return OrderDetailFragmentArgs(__orderId)
    }
  }
}
