/*
 * Handles a back press on the attribute screen: if the drawer holding the container is open, it
 * resets child fragments; otherwise it navigates up.
 */
package app.module

import androidx.navigation.fragment.findNavController
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment

class BackPressHandler(private val fragment: SelectAttributeFragment) {

    operator fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        val isMenuVisible = fragment.binding.drawerLayout?.isDrawerOpen(fragment.binding.container!!) ?: false
        if (isMenuVisible) {
            fragment.resetChildFragments()
        } else {
            fragment.findNavController().navigateUp()
        }
    }


}
