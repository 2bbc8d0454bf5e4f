/*
 * Draws a MenuState2 snapshot onto the list screen: the refresh spinner, the adapter contents, and
 * the show-unavailable button's visibility, selection, label and click listener.
 */
package app.category.fragment

import app.di.factories.profile.MenuState2
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment
import ui.binding.ListScreenBinding2

internal fun observeState(fragment: CategoriesFragment, state: MenuState2) {
    with(fragment.requireBinding) {
        refreshContainer.isRefreshing = state.isLoading
        fragment.adapter.submitList(state.menuItems)
        // The button hides only when the list is empty and unavailable items are not shown. For
        // example, an empty list with showUnavailable true keeps the button visible and extended.
        val showEmpty = state.menuItems.isEmpty() && !state.showUnavailable
        if (showEmpty) {
            fabShowUnavailable.hide()
        } else {
            fabShowUnavailable.show()
            fabShowUnavailable.extend()
        }
        val text = fragment.getString(
            R.string.show_unavailable_positions_template, state.unavailableCount.toString()
        )
        fabShowUnavailable.isSelected = state.showUnavailable
        fabShowUnavailable.text = text
        fabShowUnavailable.setOnClickListener(ShowUnavailableClickListener(fragment))
    }
}
