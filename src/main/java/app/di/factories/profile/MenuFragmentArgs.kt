/*
 * Holds the menu screen's navigation arguments, which are one supplier id. fromBundle reads the
 * "supplierId" key and uses -1 when it is absent, the same as the constructor default.
 */
package app.di.factories.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuFragmentArgs constructor(val supplierId: Long = -1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            bundle.setClassLoader(MenuFragmentArgs::class.java.classLoader)
            return MenuFragmentArgs(
                if (bundle.containsKey("supplierId")) {
                    bundle.getLong("supplierId")
                } else {
                    -1
                }
            )
        }
    }
}
