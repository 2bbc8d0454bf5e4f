/*
 * Prepares Zendesk chat for the current location. It reads location stats, builds visitor info
 * from them, picks the department and pushes both into the chat SDK. It then returns a chat
 * configuration with the pre-chat form and agent availability turned off. All steps run inside one
 * try, so any thrown error or failed stats lookup ends as a logged Result.Failure.
 */
package app.partner.usecases

import com.core.result.Result
import timber.log.Timber
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatProvider
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.ProfileProvider
import zendesk.chat.VisitorInfo

class GetZendeskChatConfigurationUseCase(
    private val zendeskChat: Chat,
    private val profileProvider: ProfileProvider?,
    private val chatProvider: ChatProvider?,
    private val getZendeskDepartmentUseCase: GetZendeskDepartmentUseCase,
    private val multiLocationRepository: MultiLocationRepository
) {

    suspend operator fun invoke() = execute()

    /**
     * A Result.Failure from location stats is thrown so that one catch turns any failure into Result.Failure.
     */
    suspend fun execute(): Result<ChatConfiguration> {
        val result: Result<ChatConfiguration> = try {
            val locationStats = when (val locationStatsResult = multiLocationRepository.getLocationStats()) {
                is Result.Failure -> throw locationStatsResult.exception
                is Result.Success -> locationStatsResult.data
            }

            val visitorInfo = VisitorInfo.builder()
                .withName(locationStats.firstName)
                .withEmail(locationStats.email)
                .withPhoneNumber(locationStats.phone)
                .build()
            // Either provider may be null; the visitor info and department still reach the SDK
            // through the providers configuration below.
            profileProvider?.setVisitorInfo(visitorInfo, null)
            val department = getZendeskDepartmentUseCase.execute()
            chatProvider?.setDepartment(department, null)
            val chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitorInfo)
                .withDepartment(department)
                .build()
            // This changes the injected Chat instance, so the visitor and department stay set
            // after this call returns.
            zendeskChat.setChatProvidersConfiguration(chatProvidersConfiguration)
            Result.Success(
                ChatConfiguration.builder()
                    .withPreChatFormEnabled(false)
                    .withAgentAvailabilityEnabled(false)
                    .build()
            )
        } catch (throwable: Throwable) {
            Result.Failure(throwable)
        }
        // Logging happens once, after the catch, and covers both thrown errors and the rethrown
        // stats failure.
        if (result is Result.Failure) {
            Timber.tag(TAG).e(result.exception)
        }
        return result
    }

    private companion object {
        private const val TAG = "zendesk"
    }
}
