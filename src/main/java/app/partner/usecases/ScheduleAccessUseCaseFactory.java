package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class ScheduleAccessUseCaseFactory implements Provider {
    public final Provider<OrderRepository> orderRepositoryProvider;

    public ScheduleAccessUseCaseFactory(Provider<OrderRepository> provider) {
        this.orderRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Builds a new OrderAccessUseCase per call from the OrderRepository the provider
        // returns.
        return new OrderAccessUseCase(this.orderRepositoryProvider.get());
    }
}
