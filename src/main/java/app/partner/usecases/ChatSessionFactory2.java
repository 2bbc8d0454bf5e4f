/*
 * Wraps the OrderRepository from its provider into OrderStatusUseCase, a separate type from the
 * OrderStatusUseCase2 that ChatHistoryFactory builds over the same repository type.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatSessionFactory2 implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRepository> sessionSource;

    public ChatSessionFactory2(javax.inject.Provider<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    @Override public Object get() {
        return new OrderStatusUseCase(sessionSource.get());
    }
}
