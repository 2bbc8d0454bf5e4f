/*
 * Assembles a new OrderDetailMapper on each get() call from two item mappers, a price formatter, a
 * multi-location use case and a resource provider, each resolved only at call time. The two mapper
 * types match what ContextCacheFactory and ComponentFactory build. The result type is what
 * ScreenFactory's cacheProvider carries, so these factories' types line up in a chain from Context
 * to the order-detail view model.
 */
package app.di.manager;

import app.common.ResourceProvider;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import app.partner.usecases.OrderPriceFormatter;

import javax.inject.Provider;

public final class ManagerFactory implements Provider {
    public final Provider<OrderDetailItemsMapper> cacheProvider;
    public final Provider<OrderDetailRetailItemsMapper> handlerProvider;
    public final Provider<OrderPriceFormatter> sessionProvider;
    public final Provider<IsMultiLocationEnabledUseCase> tokenProvider;
    public final Provider<ResourceProvider> loggerProvider;

    public ManagerFactory(Provider<OrderDetailItemsMapper> cacheProvider, Provider<OrderDetailRetailItemsMapper> handlerProvider, Provider<OrderPriceFormatter> sessionProvider, Provider<IsMultiLocationEnabledUseCase> tokenProvider, Provider<ResourceProvider> loggerProvider) {
        this.cacheProvider = cacheProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new OrderDetailMapper(this.cacheProvider.get(), this.handlerProvider.get(), this.sessionProvider.get(), this.tokenProvider.get(), this.loggerProvider.get());
    }
}
