/*
 * Wraps the OrderRepository from its provider into OrderStatusUseCase2, a different type from the
 * OrderStatusUseCase that ChatSessionFactory2 builds over the same repository.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatHistoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRepository> sessionSource;

    public ChatHistoryFactory(javax.inject.Provider<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    @Override public Object get() {
        return new OrderStatusUseCase2(sessionSource.get());
    }
}
