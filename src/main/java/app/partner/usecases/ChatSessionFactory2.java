package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatSessionFactory2 implements m0.a.a {
    public final m0.a.a<OrderRepository> sessionSource;

    public ChatSessionFactory2(m0.a.a<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    /**
     * Each call builds a new OrderStatusUseCase over the OrderRepository from sessionSource.
     */
    @Override public Object get() {
        return new OrderStatusUseCase(sessionSource.get());
    }
}
