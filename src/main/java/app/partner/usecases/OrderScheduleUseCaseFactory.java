package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class OrderScheduleUseCaseFactory implements Provider {
    public final Provider<OrderRepository> orderRepositoryProvider;

    public OrderScheduleUseCaseFactory(Provider<OrderRepository> provider) {
        this.orderRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Every call builds a new OrderLookupUseCase from the OrderRepository provider's current
        // result.
        return new OrderLookupUseCase(this.orderRepositoryProvider.get());
    }
}
