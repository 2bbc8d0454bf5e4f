/*
 * Supplies the Zendesk Chat singleton, throwing if it is null.
 */
package app.di.modules;

import java.util.Objects;

import zendesk.chat.Chat;

public final class ZendeskChatProvider implements javax.inject.Provider {
  /**
   * The static form lets callers get the chat without a provider instance; get() delegates here.
   */
  public static Chat provideChat() {
    Chat chat = Chat.INSTANCE;
    Objects.requireNonNull(chat, "Cannot return null from a non-@Nullable @Provides method");
    return chat;
  }

  @Override
  public Object get() {
    return provideChat();
  }

  public static final class Holder {
    /**
     * Holder gives one shared provider instance, created on first access.
     */
    public static final ZendeskChatProvider INSTANCE = new ZendeskChatProvider();
  }
}
