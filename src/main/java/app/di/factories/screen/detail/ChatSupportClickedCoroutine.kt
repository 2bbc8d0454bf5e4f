/*
 * Sends a settings chat analytics event, then loads the chat configuration. On success it emits an
 * effect to open the chat and sends the settings tags as logs. On failure it posts the error.
 */
package app.di.factories.screen.detail

import com.core.result.Result

suspend fun MultiLocationSettingsViewModel.onChatSupportClicked() {
    supplierAnalytics.sendEvent("partnerapp_settings_chat")
    val result = zendeskChatConfigurationUseCase.execute()
    if (result is Result.Success) {
        setEffect {
            Effect.ShowZendeskChat(
                result.data
            )
        }
        addZendeskTagsUseCase.sendLogs(settingsTagsUseCase())
    }
    if (result is Result.Failure) {
        postError(result.error)
    }
}
