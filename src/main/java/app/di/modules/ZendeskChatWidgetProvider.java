/*
 * Returns the Zendesk chat provider from the injected Chat's providers, or null when Chat has no
 * providers.
 */
package app.di.modules;

import zendesk.chat.Chat;
import zendesk.chat.Providers;
import kotlin.jvm.internal.Intrinsics;

public final class ZendeskChatWidgetProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Chat> chatProvider;

  public ZendeskChatWidgetProvider(javax.inject.Provider<Chat> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public Object get() {
    Chat chat = (Chat) this.chatProvider.get();
    Intrinsics.checkNotNullParameter(chat, "chat");
    Providers providers = chat.providers();
    // A null providers object gives a null result instead of an exception, so callers must handle
    // null.
    if (providers != null) {
      return providers.chatProvider();
    }
    else {
      return null;
    }
  }
}
