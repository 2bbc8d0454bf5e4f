/*
 * Builds a HistoryViewModel from an order status use case, an order lookup use case and a
 * HistoryOrderItemsMapperHolder. The constructor keeps only the three providers. get() resolves
 * each in that order and returns a new view model, so repeated calls never hand back the same
 * instance.
 */
package app.partner.history;

import app.di.context.HistoryOrderItemsMapperHolder;
import app.partner.usecases.OrderLookupUseCase;
import app.partner.usecases.OrderStatusUseCase;
import javax.inject.Provider;

public final class ProfileFactory implements Provider {
    public final Provider<OrderStatusUseCase> sourceProvider;
    public final Provider<OrderLookupUseCase> settingsProvider;
    public final Provider<HistoryOrderItemsMapperHolder> cacheProvider;

    public ProfileFactory(
            Provider<OrderStatusUseCase> sourceProvider, Provider<OrderLookupUseCase> settingsProvider,
            Provider<HistoryOrderItemsMapperHolder> cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        return new HistoryViewModel(
                sourceProvider.get(),
                settingsProvider.get(),
                cacheProvider.get()
        );
    }
}
