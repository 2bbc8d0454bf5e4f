/*
 * Logs the chat tap and fetches the chat configuration. On success it opens the chat and then
 * sends the settings tags; on failure it shows the error.
 */
package app.di.factories.screen

import com.core.result.Result

suspend fun chatSupportCoroutine(viewModel: SettingsViewModel) {
    viewModel.supplierAnalytics.sendEvent("partnerapp_settings_chat")
    val result = viewModel.getZendeskChatConfigurationUseCase.execute()
    if (result is Result.Success) {
        val configuration = result.value
        viewModel.setEffect { SettingsEffect.ShowZendeskChat(configuration) }
        // The tags are read and sent only after the chat effect has been emitted.
        val beoUserTags = viewModel.getSettingsTagsUseCase.invoke()
        viewModel.addZendeskTagsUseCase.sendLogs(beoUserTags)
    }
    if (result is Result.Failure) {
        viewModel.showError(result.exception)
    }
}
