/*
 * One-off UI actions that EffectHandler carries out: show an error, redirect to login, open the
 * support chat or call dialog, or open a supplier's schedule.
 */
package app.di.factories.screen.detail

import app.base.mvi.MviEffect
import zendesk.chat.ChatConfiguration

sealed class Effect : MviEffect {
    object NavigateToLogin : Effect()
    data class ShowError(val error: Throwable) : Effect()
    data class ShowZendeskChat(val chatConfiguration: ChatConfiguration) : Effect()
    data class ShowCallSupportDialog(val phones: List<String>) : Effect()
    data class ShowScheduleScreen(val supplierId: Long) : Effect()
}
