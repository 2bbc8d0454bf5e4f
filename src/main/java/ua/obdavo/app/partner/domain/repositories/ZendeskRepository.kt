package ua.obdavo.app.partner.domain.repositories

interface ZendeskRepository {

    /**
     * Adds the given tags to the chat visitor (after a reset when no chat is running).
     */
    suspend fun sendTicketData(attachmentTokens: List<String>)
}
