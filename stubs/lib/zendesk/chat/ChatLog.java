// Stand-in for the Zendesk Chat SDK's zendesk.chat.ChatLog: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

public final class ChatLog {
    private final String id;
    private final DeliveryStatus deliveryStatus;

    public ChatLog(String id, DeliveryStatus deliveryStatus) {
        this.id = id;
        this.deliveryStatus = deliveryStatus;
    }

    public String getId() {
        return id;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    @Override
    public String toString() {
        return "ChatLog(id=" + id + ", deliveryStatus=" + deliveryStatus + ")";
    }
}
