package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatHistoryFactory implements m0.a.a {
    public final m0.a.a<OrderRepository> sessionSource;

    public ChatHistoryFactory(m0.a.a<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    /**
     * Returns a new OrderStatusUseCase2 per call, backed by the OrderRepository from
     * sessionSource.
     */
    @Override public Object get() {
        return new OrderStatusUseCase2(sessionSource.get());
    }
}
