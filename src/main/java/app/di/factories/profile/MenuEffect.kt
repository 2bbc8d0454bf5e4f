/*
 * One-shot effects a menu screen can emit: an error to show, back, reload, dismiss, or navigate
 * up.
 */
package app.di.factories.profile

import app.base.mvi.MviEffect

sealed class MenuEffect : MviEffect {
    class ShowError(val error: Throwable) : MenuEffect()
    object Back : MenuEffect()
    object Reload : MenuEffect()
    object Dismiss : MenuEffect()
    data class NavigateUp(val isWrongSupplier: Boolean) : MenuEffect()
}
