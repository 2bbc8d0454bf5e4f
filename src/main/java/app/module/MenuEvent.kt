package app.module

import app.base.mvi.MviEffect

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed class MenuEvent : MviEffect {
    data class ShowError(val error: Throwable) : MenuEvent()
    data class OpenFoodSelection(val optionItemId: Long) : MenuEvent()
}
