/*
 * Holds the supplierId navigation argument and rebuilds it from a Bundle, using -1 when no id was
 * passed.
 */
package app.di.factories.profile.address

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModifiersFragmentArgs(
    val supplierId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifiersFragmentArgs {
            bundle.setClassLoader(ModifiersFragmentArgs::class.java.classLoader)
            // A missing key yields -1L, matching the constructor default, whereas getLong alone
            // returns 0 for a missing key.
            val supplierId = if (bundle.containsKey("supplierId")) {
                bundle.getLong("supplierId")
            } else {
                -1L
            }
            return ModifiersFragmentArgs(supplierId)
        }
    }

}
