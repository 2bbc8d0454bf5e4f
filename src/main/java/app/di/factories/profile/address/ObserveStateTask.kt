/*
 * Renders a menu State onto the fragment's views: the refresh spinner, the adapter's list, and the
 * show-unavailable floating button's visibility, label, selected flag and click listener.
 */
package app.di.factories.profile.address

import app.di.factories.profile.State as MenuState
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class ObserveStateTask(private val fragment: ModifiersFragment) {
    suspend operator fun invoke(state: MenuState) {
        val binding = fragment.requireBinding
        binding.refreshContainer.isRefreshing = state.isLoading
        fragment.adapter.submitList(state.menuItems)
        val binding2 = fragment.requireBinding
        // The button hides only when the list is empty and unavailable items are hidden. For
        // example, an empty list with showUnavailable true still shows it.
        val noItems = state.menuItems.isEmpty() && !state.showUnavailable
        val showUnavailable = state.showUnavailable
        val count = state.unavailableCount
        // Nothing listed and unavailable positions hidden
        if (noItems) {
            binding2.fabShowUnavailable.hide()
        } else {
            binding2.fabShowUnavailable.show()
            binding2.fabShowUnavailable.extend()
        }
        // The template is filled with the unavailable count as text, so a count of 3 becomes "3".
        val text = fragment.getString(R.string.show_unavailable_positions_template, count.toString())
        binding2.fabShowUnavailable.text = text
        binding2.fabShowUnavailable.isSelected = showUnavailable
        // Each state emission sets a new listener, replacing the one set before.
        binding2.fabShowUnavailable.setOnClickListener(FabClickListener(fragment))
    }
}
