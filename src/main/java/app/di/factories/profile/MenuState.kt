/*
 * Holds the menu screen state: whether multi-location is on and the toolbar title.
 */
package app.di.factories.profile

import app.base.mvi.MviState

data class MenuState(
    val isMultiLocation: Boolean = false,
    val title: String = ""
) : MviState
