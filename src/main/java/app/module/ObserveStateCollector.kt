/*
 * Reacts to menu events from the attribute screen. Selecting an option opens the supplier item
 * screen, either through navigation on tablets or inside the drawer's child container otherwise.
 * An error event is passed to ErrorHandler with the fragment's context.
 */
package app.module

import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment

class ObserveStateCollector(private val fragment: SelectAttributeFragment) {

    operator fun invoke(event: MenuEvent) {
        when (event) {
            is MenuEvent.OpenFoodSelectionEvent -> {

                // On tablets the item screen is a navigation destination, and the option id is
                // passed under the itemId key.
                if (fragment.isTablet) {
                    fragment.findNavController()
                        .navigate(R.id.supplierItemFragment, bundleOf("itemId" to event.optionItemId), null)
                } else {
                    // Show the item in the side drawer and keep the drawer open
                    fragment.childFragmentManager.commit {
                        val extra = bundleOf("itemId" to event.optionItemId)
                        replace(R.id.selectFoodContainer, SupplierItemFragment().apply {
                            arguments = extra
                        })
                    }
                    fragment.binding.drawerLayout?.openDrawer(
                        fragment.binding.container!!,
                        true
                    )
                    // The drawer is locked open, so it cannot be swiped shut. BackPressHandler
                    // checks isDrawerOpen to decide whether back resets child fragments or
                    // navigates up.
                    fragment.binding.drawerLayout?.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_OPEN
                    )
                }
            }
            is MenuEvent.ErrorEvent -> {
                ErrorHandler.showError(fragment.requireContext(), event.error, true)
            }
        }
    }

}
