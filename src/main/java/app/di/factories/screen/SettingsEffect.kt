/*
 * One-shot events that the settings view model emits through setEffect and EffectHandler consumes;
 * the objects carry no data, while the data classes carry the error, the phone list or the chat
 * configuration.
 */
package app.di.factories.screen

import app.base.mvi.MviEffect
import zendesk.chat.ChatConfiguration

sealed class SettingsEffect : MviEffect {

    data class ShowError(val error: Throwable) : SettingsEffect()

    object NavigateToLogin : SettingsEffect()

    object NavigateToSchedule : SettingsEffect()

    object ShowPauseDialog : SettingsEffect()

    object ShowResumeDialog : SettingsEffect()

    data class ShowCallSupportDialog(val phones: List<String>?) : SettingsEffect()

    data class ShowZendeskChat(val chatConfiguration: ChatConfiguration) : SettingsEffect()

}
