/*
 * Creates GetOrdersListUseCase over an OrderRepository. It is one of five factories in this
 * package that turn that repository type into order use cases.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatUserFactory implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRepository> sessionSource;

    public ChatUserFactory(javax.inject.Provider<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    @Override public Object get() {
        return new GetOrdersListUseCase(sessionSource.get());
    }
}
