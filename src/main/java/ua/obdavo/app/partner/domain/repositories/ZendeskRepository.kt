package ua.obdavo.app.partner.domain.repositories

interface ZendeskRepository {

    /**
     * Sends ticket data built from the given attachment tokens.
     */
    suspend fun sendTicketData(attachmentTokens: List<String>)
}
