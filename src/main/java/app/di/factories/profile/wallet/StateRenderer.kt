/*
 * Draws a State onto the fragment: it hands the rows to the adapter and shows isLoading as the
 * swipe refresh spinner.
 */
package app.di.factories.profile.wallet

import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class StateRenderer(
    private val fragment: MultiLocationMenuFragment,
) {
    operator fun invoke(state: State) = with(fragment) {
        adapter.update(state.items)
        requireBinding.swipeContainer.isRefreshing = state.isLoading
    }
}
