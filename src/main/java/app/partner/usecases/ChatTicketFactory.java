/*
 * Wraps a MultiLocationRepository into MultiLocationUseCase3. The same repository type also feeds
 * ChatControllerFactory, ChatPresenterFactory and NetworkClientFactory directly.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class ChatTicketFactory implements javax.inject.Provider {
    public final javax.inject.Provider<MultiLocationRepository> roomSource;

    public ChatTicketFactory(javax.inject.Provider<MultiLocationRepository> roomSource) {
        this.roomSource = roomSource;
    }

    @Override public Object get() {
        return new MultiLocationUseCase3(roomSource.get());
    }
}
