/*
 * Navigation arguments for the schedule screen. They hold one supplierId, which is -1 when no id
 * was given.
 */
package app.di.factories.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScheduleFragmentArgs(
    val supplierId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleFragmentArgs {
            bundle.setClassLoader(ScheduleFragmentArgs::class.java.classLoader)
            // Bundle.getLong returns 0 for a missing key, so this containsKey check is what keeps
            // -1 as the default.
            val value = if (bundle.containsKey("supplierId")) {
                bundle.getLong("supplierId")
            } else {
                -1L
            }
            return ScheduleFragmentArgs(value)
        }
    }
}
