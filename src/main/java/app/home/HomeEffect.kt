package app.home

import app.base.mvi.MviEffect
import app.orders.model.OrderState

/**
 * One-off effects of the home screen, run by [EffectsHandler].
 */
sealed class HomeEffect : MviEffect {
    data class ShowError(val throwable: Throwable) : HomeEffect()
    object NavigateToLogin : HomeEffect()
    object PlaySound : HomeEffect()

    /** A new order or an arrived courier while the home screen is open: its dialog. */
    data class ShowOrder(val order: OrderState) : HomeEffect()

    /** A scheduled order: the reminder for when it should start preparing. */
    data class RemindToPrepare(val order: OrderState.Idle) : HomeEffect()
}
