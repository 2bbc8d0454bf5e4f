package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import zendesk.chat.Chat;
import zendesk.chat.ChatProvider;
import zendesk.chat.ProfileProvider;

/**
 * Builds a GetZendeskChatConfigurationUseCase from five injected sources and keeps no state of its
 * own.
 */
public final class ChatPresenterFactory implements m0.a.a {
    public final m0.a.a<Chat> chat;
    public final m0.a.a<ProfileProvider> profileProvider;
    public final m0.a.a<ChatProvider> chatProvider;
    public final m0.a.a<GetZendeskDepartmentUseCase> roomState;
    public final m0.a.a<MultiLocationRepository> roomSource;

    public ChatPresenterFactory(m0.a.a<Chat> chat, m0.a.a<ProfileProvider> profileProvider, m0.a.a<ChatProvider> chatProvider, m0.a.a<GetZendeskDepartmentUseCase> roomState, m0.a.a<MultiLocationRepository> roomSource) {
        this.chat = chat;
        this.profileProvider = profileProvider;
        this.chatProvider = chatProvider;
        this.roomState = roomState;
        this.roomSource = roomSource;
    }

    /**
     * Each call resolves all five sources and returns a new use case, never a cached one.
     */
    @Override public Object get() {
        return new GetZendeskChatConfigurationUseCase(chat.get(), profileProvider.get(), chatProvider.get(), roomState.get(), roomSource.get());
    }
}
