// Stand-in for the Zendesk Chat SDK's zendesk.chat.PushData: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

/** A chat push, as read by {@link PushNotificationsProvider#processPushNotification}. */
public final class PushData {
    public enum Type {
        MESSAGE,
        END
    }

    private final Type type;
    private final String author;
    private final String message;

    PushData(Type type, String author, String message) {
        this.type = type;
        this.author = author;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }
}
