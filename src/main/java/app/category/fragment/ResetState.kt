/*
 * A state reducer that clears reopenStoreLoading and keeps every other MenuState field.
 */
package app.category.fragment

import app.di.factories.profile.MenuState

object ResetState : (MenuState) -> MenuState {
    override fun invoke(state: MenuState): MenuState = state.copy(
        reopenStoreLoading = false
    )
}
