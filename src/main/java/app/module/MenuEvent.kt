/*
 * One-off menu effects, either an error to show or a request to open food selection for an option
 * id.
 */
package app.module

import app.base.mvi.MviEffect

sealed class MenuEvent : MviEffect {
    data class ErrorEvent(val error: Throwable) : MenuEvent()
    data class OpenFoodSelectionEvent(val optionItemId: Long) : MenuEvent()
}
