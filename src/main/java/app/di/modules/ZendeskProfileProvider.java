package app.di.modules;

import zendesk.chat.Chat;
import zendesk.chat.Providers;
import kotlin.jvm.internal.Intrinsics;

public final class ZendeskProfileProvider implements m0.a.a {
  public final m0.a.a<Chat> chatProvider;

  public ZendeskProfileProvider(m0.a.a<Chat> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public Object get() {
    Chat chat = (Chat) this.chatProvider.get();
    Intrinsics.e(chat, "chat");
    Providers providers = chat.providers();
    // A null from chat.providers() is passed on as a null profile provider, not reported as an
    // error.
    if (providers != null) {
      return providers.profileProvider();
    }
    else {
      return null;
    }
  }
}
