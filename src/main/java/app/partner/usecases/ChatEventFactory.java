/*
 * Creates GetOrdersUseCase from an OrderRepository provider. ChatHistoryFactory,
 * ChatSessionFactory2, ChatUserFactory and ChatViewFactory wrap the same repository type into
 * other order use cases.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatEventFactory implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRepository> sessionSource;

    public ChatEventFactory(javax.inject.Provider<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    @Override public Object get() {
        return new GetOrdersUseCase(sessionSource.get());
    }
}
