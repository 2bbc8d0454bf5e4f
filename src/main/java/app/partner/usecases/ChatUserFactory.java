package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatUserFactory implements m0.a.a {
    public final m0.a.a<OrderRepository> sessionSource;

    public ChatUserFactory(m0.a.a<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    /**
     * Returns a new GetOrdersListUseCase per call, backed by the OrderRepository from
     * sessionSource.
     */
    @Override public Object get() {
        return new GetOrdersListUseCase(sessionSource.get());
    }
}
