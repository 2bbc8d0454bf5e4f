package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatEventFactory implements m0.a.a {
    public final m0.a.a<OrderRepository> sessionSource;

    public ChatEventFactory(m0.a.a<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    /**
     * Returns a new GetOrdersUseCase per call, backed by the OrderRepository from sessionSource.
     */
    @Override public Object get() {
        return new GetOrdersUseCase(sessionSource.get());
    }
}
