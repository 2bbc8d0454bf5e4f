package app.di.viewmodel

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment

// Handles SelectLocationFragment's effects
class EffectHandler(private val receiver: SelectLocationFragment) {

    /**
     * Called once per emitted Effect.
     */
    operator fun invoke(effect: SelectLocationContract.Effect) {
        val fragment = (receiver as SelectLocationFragment)

        when (effect) {
            is SelectLocationContract.Effect.Reload -> {
                // Reload shows the shared error display for this fragment.
                ErrorHandler.showError(fragment.requireContext(), null, true)
            }
            is SelectLocationContract.Effect.Confirm -> {
                // Confirm is emitted when saving with zero locations selected, hence this message.
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.select_locations_alert_select_at_least_one_location,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is SelectLocationContract.Effect.Dismiss -> {
                // Dismiss is emitted after the selection update completes.
                fragment.findNavController().navigateUp()
            }
        }
        return Unit
    }
}
