// Stand-in for the Zendesk Chat SDK's zendesk.chat.ChatEngine: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import zendesk.messaging.Engine;

/** The chat as the messaging screen's engine: opening the screen starts the chat. */
public final class ChatEngine implements Engine {
    private static final long serialVersionUID = 1L;

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }

    /**
     * Applies the chat providers configuration (visitor info, department) and starts the chat.
     * Returns the department as the screen's title; null when Chat was never initialised.
     */
    @Override
    public String startConversation() {
        Providers providers = Chat.INSTANCE.providers();
        if (providers == null) {
            return null;
        }
        ChatProvidersConfiguration configuration = Chat.INSTANCE.getChatProvidersConfiguration();
        if (configuration != null && configuration.getVisitorInfo() != null) {
            providers.profileProvider().setVisitorInfo(configuration.getVisitorInfo(), null);
        }
        return providers.chatProvider().start(configuration);
    }
}
