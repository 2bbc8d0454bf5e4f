package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class OrderStateViewModelFactory implements Provider {
    public final Provider<OrderRepository> orderRepositoryProvider;

    public OrderStateViewModelFactory(Provider<OrderRepository> provider) {
        this.orderRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Returns a new OrderRepositoryHolder on each call; the OrderRepository provider is resolved
        // each time.
        return new OrderRepositoryHolder(this.orderRepositoryProvider.get());
    }
}
