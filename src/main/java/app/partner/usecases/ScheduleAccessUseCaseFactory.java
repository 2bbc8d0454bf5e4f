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
        // Builds a new ScheduleAccessUseCase per call from the OrderRepository the provider
        // returns.
        return new ScheduleAccessUseCase(this.orderRepositoryProvider.get());
    }
}
