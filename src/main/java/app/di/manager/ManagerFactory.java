package app.di.manager;

import app.common.ResourceProvider;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import app.partner.usecases.OrderPriceFormatter;

import m0.a.a;

/**
 * Builds an OrderDetailMapper from two item mappers, a price formatter, a multi-location check and
 * resources. Nothing is cached, so every get() builds a new one.
 */
public final class ManagerFactory implements a {
    public final a<OrderDetailItemsMapper> cacheProvider;
    public final a<OrderDetailRetailItemsMapper> handlerProvider;
    public final a<OrderPriceFormatter> sessionProvider;
    public final a<IsMultiLocationEnabledUseCase> tokenProvider;
    public final a<ResourceProvider> loggerProvider;

    public ManagerFactory(a<OrderDetailItemsMapper> cacheProvider, a<OrderDetailRetailItemsMapper> handlerProvider, a<OrderPriceFormatter> sessionProvider, a<IsMultiLocationEnabledUseCase> tokenProvider, a<ResourceProvider> loggerProvider) {
        this.cacheProvider = cacheProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        // The argument order follows the field order and must match the mapper's constructor.
        return new OrderDetailMapper(this.cacheProvider.get(), this.handlerProvider.get(), this.sessionProvider.get(), this.tokenProvider.get(), this.loggerProvider.get());
    }
}
