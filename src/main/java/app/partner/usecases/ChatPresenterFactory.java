/*
 * Assembles GetZendeskChatConfigurationUseCase from the Zendesk Chat objects Chat, ProfileProvider
 * and ChatProvider, plus a department use case and the multi-location repository.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import zendesk.chat.Chat;
import zendesk.chat.ChatProvider;
import zendesk.chat.ProfileProvider;

public final class ChatPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Chat> chat;
    public final javax.inject.Provider<ProfileProvider> profileProvider;
    public final javax.inject.Provider<ChatProvider> chatProvider;
    /**
     * GetZendeskDepartmentUseCase is the type that ChatRoomFactory builds from a
     * SupplierRepository.
     */
    public final javax.inject.Provider<GetZendeskDepartmentUseCase> roomState;
    public final javax.inject.Provider<MultiLocationRepository> roomSource;

    public ChatPresenterFactory(javax.inject.Provider<Chat> chat, javax.inject.Provider<ProfileProvider> profileProvider, javax.inject.Provider<ChatProvider> chatProvider, javax.inject.Provider<GetZendeskDepartmentUseCase> roomState, javax.inject.Provider<MultiLocationRepository> roomSource) {
        this.chat = chat;
        this.profileProvider = profileProvider;
        this.chatProvider = chatProvider;
        this.roomState = roomState;
        this.roomSource = roomSource;
    }

    @Override public Object get() {
        // All five providers are resolved on each call, from left to right. The arguments reach
        // the constructor by position, so this order must match the constructor's parameter list.
        return new GetZendeskChatConfigurationUseCase(chat.get(), profileProvider.get(), chatProvider.get(), roomState.get(), roomSource.get());
    }
}
