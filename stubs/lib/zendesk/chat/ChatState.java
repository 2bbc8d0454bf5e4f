// Stand-in for the Zendesk Chat SDK's zendesk.chat.ChatState: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import java.util.Collections;
import java.util.List;

/** A snapshot of the chat, handed to observers. */
public final class ChatState {
    private final ChatSessionStatus chatSessionStatus;
    private final List<ChatLog> chatLogs;

    ChatState(ChatSessionStatus chatSessionStatus, List<ChatLog> chatLogs) {
        this.chatSessionStatus = chatSessionStatus;
        this.chatLogs = Collections.unmodifiableList(chatLogs);
    }

    public ChatSessionStatus getChatSessionStatus() {
        return chatSessionStatus;
    }

    public List<ChatLog> getChatLogs() {
        return chatLogs;
    }

    @Override
    public String toString() {
        return "ChatState(chatSessionStatus=" + chatSessionStatus + ", chatLogs=" + chatLogs + ")";
    }
}
