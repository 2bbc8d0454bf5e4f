// Stand-in for the Zendesk Chat SDK's zendesk.chat.DeliveryStatus: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    FAILED_FILE_SENDING_DISABLED
}
