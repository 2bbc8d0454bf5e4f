/*
 * Provider that builds a new OrderRepositoryUseCase on every get call, around the OrderRepository
 * its provider returns at that moment.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class OrderRepositoryUseCaseFactory implements Provider {
    public final Provider<OrderRepository> orderRepositoryProvider;

    public OrderRepositoryUseCaseFactory(Provider<OrderRepository> provider) {
        this.orderRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        return new OrderRepositoryUseCase(this.orderRepositoryProvider.get());
    }
}
