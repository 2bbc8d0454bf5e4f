/*
 * Carries out MultiLocationEffect values on the multi-location fragment. OpenMenu navigates to the
 * menu destination, passing the supplier id in a bundle under "supplierId". ShowError shows the
 * error through the context's showError helper with its flag set to true. The when covers the
 * sealed type, so any new effect subclass must be added here.
 */
package app.di.factories.profile.wallet

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.common.showError
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class EffectHandler(
    private val fragment: MultiLocationMenuFragment,
) {
    operator fun invoke(it: MultiLocationEffect) = with(fragment) {
        when (it) {
            is MultiLocationEffect.OpenMenu -> {
                val bundle = Bundle().apply {
                    putLong("supplierId", it.supplierId)
                }
                // The null third argument means the navigation uses no extra NavOptions.
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_multi_location_menu_fragment_to_menu_fragment,
                    bundle,
                    null
                )
            }
            is MultiLocationEffect.ShowError -> requireContext().showError(it.error, true)
        }
    }
}
