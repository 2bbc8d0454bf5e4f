// Stand-in for the Zendesk Chat SDK's zendesk.chat.PushNotificationsProvider: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import com.zendesk.logger.Logger;

import java.util.Map;

/**
 * Keeps the registered push token and reads chat pushes. A chat push is one whose data map holds
 * "type" = "zd.chat.msg" (an agent's message: "author", "message") or "type" = "zd.chat.end" (the chat
 * has ended). Any other push is not a chat push and gives null.
 */
public final class PushNotificationsProvider {
    static final String KEY_TYPE = "type";
    static final String KEY_AUTHOR = "author";
    static final String KEY_MESSAGE = "message";
    static final String TYPE_MESSAGE = "zd.chat.msg";
    static final String TYPE_END = "zd.chat.end";

    private volatile String pushToken;

    PushNotificationsProvider() {
    }

    public void registerPushToken(String pushToken) {
        this.pushToken = pushToken;
        Logger.d("Chat", "push token registered");
    }

    public String getPushToken() {
        return pushToken;
    }

    public PushData processPushNotification(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        String type = data.get(KEY_TYPE);
        if (TYPE_MESSAGE.equals(type)) {
            return new PushData(PushData.Type.MESSAGE, data.get(KEY_AUTHOR), data.get(KEY_MESSAGE));
        }
        if (TYPE_END.equals(type)) {
            return new PushData(PushData.Type.END, data.get(KEY_AUTHOR), data.get(KEY_MESSAGE));
        }
        return null;
    }
}
