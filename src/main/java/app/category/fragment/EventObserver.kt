/*
 * Maps each one-shot MenuEffect from the view model to a UI action on the categories fragment:
 * dismissing or showing the status dialog, showing an error, or navigating up. A null or unmatched
 * effect falls through the when and does nothing.
 */
package app.category.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.di.factories.profile.MenuEffect
import app.common.ErrorHandler
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal fun observeEvent(fragment: CategoriesFragment, event: MenuEffect?) {
    when {
        event == MenuEffect.Dismiss -> {
            fragment.statusDialog?.dismiss()
        }

        event == MenuEffect.Back -> {
            CategoriesFragment.showStatusDialog(fragment, true)
        }

        event == MenuEffect.Reload -> {
            CategoriesFragment.showStatusDialog(fragment, false)
        }

        event is MenuEffect.ShowError -> {
            ErrorHandler.showError(fragment.requireContext(), event.error, true)
        }

        event is MenuEffect.NavigateUp -> {
            if (event.isWrongSupplier) {
                // Tells the parent menu screen that it has to update.
                fragment.parentFragment?.parentFragmentManager?.setFragmentResult(
                    "MultiLocationMenuFragment_RequestKey",
                    bundleOf("key_update" to true)
                )
            }
            // Navigates up only while the current destination is menuFragment, so a repeated
            // NavigateUp after the screen has left does not pop another destination.
            if (fragment.findNavController().currentDestination?.id == R.id.menuFragment) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
