/*
 * Produces OrderQueryUseCase from the OrderRepository its provider yields when get() is called, so
 * the repository lookup waits until the use case is needed.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatViewFactory implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRepository> sessionSource;

    public ChatViewFactory(javax.inject.Provider<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    @Override public Object get() {
        return new OrderQueryUseCase(sessionSource.get());
    }
}
