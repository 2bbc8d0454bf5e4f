/*
 * Forwards a list of strings to ZendeskRepository.sendTicketData.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.ZendeskRepository

class ZendeskUseCase(
    private val zendeskRepository: ZendeskRepository
) {

    suspend fun sendLogs(logs: List<String>) {
        zendeskRepository.sendTicketData(logs)
    }

    /**
     * Invoking the use case passes the tags on as the logs.
     */
    suspend operator fun invoke(tags: List<String>) = sendLogs(tags)

}
