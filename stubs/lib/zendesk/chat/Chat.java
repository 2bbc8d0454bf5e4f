// Stand-in for the Zendesk Chat SDK's zendesk.chat.Chat: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import android.content.Context;

import com.zendesk.logger.Logger;

public enum Chat {
    INSTANCE;

    private volatile Providers providers;
    private volatile ChatProvidersConfiguration chatProvidersConfiguration;

    public synchronized void init(Context context, String accountKey, String appId) {
        if (providers == null) {
            providers = new Providers();
        }
        Logger.d("Chat", "initialised for account " + accountKey + ", app " + appId);
    }

    /** Null until {@link #init} has run. */
    public Providers providers() {
        return providers;
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        chatProvidersConfiguration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return chatProvidersConfiguration;
    }

    /** Forgets the visitor: profile and configuration are cleared and a running chat ends. */
    public void resetIdentity() {
        chatProvidersConfiguration = null;
        Providers current = providers;
        if (current != null) {
            current.profileProvider().clear();
            current.chatProvider().end();
        }
    }
}
