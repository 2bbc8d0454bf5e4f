/*
 * Provider returning a new OrderUseCase on each get call, built from the OrderRepository that
 * dependencyProvider then supplies.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.OrderRepository;

public final class OrderUseCaseFactory implements Provider {
    public final Provider<OrderRepository> dependencyProvider;

    public OrderUseCaseFactory(Provider<OrderRepository> provider) {
        this.dependencyProvider = provider;
    }

    @Override
    public final Object get() {
        return new OrderUseCase(this.dependencyProvider.get());
    }
}
