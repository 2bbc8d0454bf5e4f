/*
 * Turns each MenuEffect from the view model into a UI action on the fragment: dismissing or
 * showing the status dialog, showing an error, or navigating up. An effect that matches no branch
 * does nothing.
 */
package app.di.factories.profile.address

import androidx.core.os.bundleOf
import app.common.handleError
import app.di.factories.profile.MenuEffect
import androidx.navigation.fragment.findNavController
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class ObserveEventsTask(private val fragment: ModifiersFragment) {
    suspend operator fun invoke(event: MenuEffect) {
        // Back shows the status dialog with true and Reload with false; what the flag changes is
        // decided inside showStatusDialog.
        if (event == MenuEffect.Dismiss) fragment.statusDialog?.dismiss()
        else if (event == MenuEffect.Back) fragment.showStatusDialog(true)
        else if (event == MenuEffect.Reload) fragment.showStatusDialog(false)
        else if (event is MenuEffect.ShowError) {
            val context = fragment.requireContext()
            val error = event.error
            context.handleError(error, true)
        } else if (event is MenuEffect.NavigateUp) {
            // For a wrong supplier, a result goes to the grandparent's fragment manager under the
            // multi-location request key; nothing is sent if either parent is null.
            if (event.isWrongSupplier) {
                fragment.parentFragment?.parentFragmentManager?.setFragmentResult(
                    "MultiLocationMenuFragment_RequestKey",
                    bundleOf("key_update" to true)
                )
            }
            val destination = fragment.findNavController().currentDestination
            // Navigation goes up only while the current destination is menuFragment, so an effect
            // that arrives after leaving that destination is ignored.
            if (destination?.id == R.id.menuFragment) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
