/*
 * Navigation arguments for the preparation-time screen, carrying the average cooking time.
 */
package app.partner.selectpreparationtime

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectPreparationTimeFragmentArgs(
    val averageCookingTime: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPreparationTimeFragmentArgs {
            // The bundle gets this class's class loader before any value is read from it.
            bundle.setClassLoader(SelectPreparationTimeFragmentArgs::class.java.classLoader)
            // A missing key gives 0, the same as the constructor default.
            val averageCookingTime = if (bundle.containsKey("averageCookingTime")) {
                bundle.getInt("averageCookingTime")
            } else {
                0
            }
            return SelectPreparationTimeFragmentArgs(averageCookingTime)
        }
    }
}
