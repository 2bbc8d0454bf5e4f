/*
 * Builds an AttributeEditViewModel from an order status use case and an order repository use case.
 * Both are pulled from their providers only when get() runs, in that order, and each call returns
 * a new view model.
 */
package app.order.edit.attributes;

import app.partner.usecases.OrderRepositoryUseCase;
import app.partner.usecases.OrderStatusUseCase2;
import javax.inject.Provider;

public final class TaskFactory implements Provider {
    public final Provider<OrderStatusUseCase2> taskSourceProvider;
    public final Provider<OrderRepositoryUseCase> configProvider;

    public TaskFactory(
            Provider<OrderStatusUseCase2> taskSourceProvider, Provider<OrderRepositoryUseCase> configProvider) {
        this.taskSourceProvider = taskSourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new AttributeEditViewModel(taskSourceProvider.get(), configProvider.get());
    }
}
