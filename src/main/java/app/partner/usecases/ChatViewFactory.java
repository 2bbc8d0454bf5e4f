package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ChatViewFactory implements m0.a.a {
    public final m0.a.a<OrderRepository> sessionSource;

    public ChatViewFactory(m0.a.a<OrderRepository> sessionSource) {
        this.sessionSource = sessionSource;
    }

    /**
     * Each call builds a new OrderQueryUseCase over the OrderRepository from sessionSource.
     */
    @Override public Object get() {
        return new OrderQueryUseCase(sessionSource.get());
    }
}
