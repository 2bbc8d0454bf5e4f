package app.home

import app.base.mvi.MviEffect

/**
 * One-off effects of the home screen, run by [EffectsHandler].
 */
sealed class HomeEffect : MviEffect {
    data class ShowError(val throwable: Throwable) : HomeEffect()
    object NavigateToLogin : HomeEffect()
    object PlaySound : HomeEffect()
}
