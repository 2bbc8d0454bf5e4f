/*
 * Navigation arguments for the orders list, rebuilt from a Bundle, with orderId defaulting to -1.
 */
package app.filter.state

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrdersListFragmentArgs(
    val orderId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersListFragmentArgs {
            bundle.setClassLoader(OrdersListFragmentArgs::class.java.classLoader)
            // A Bundle without the orderId key yields -1, the same as the constructor default.
            return OrdersListFragmentArgs(
                orderId = bundle.takeIf { it.containsKey("orderId") }
                    ?.getLong("orderId")
                    ?: -1L
            )
        }
    }
}
