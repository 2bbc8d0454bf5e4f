/*
 * Builds a new HistoryOrderItemsMapperHolder on each get() call around a MapperContext, such as
 * the one ContextFactory produces.
 */
package app.di.context;

import javax.inject.Provider;

public final class WrapperFactory implements Provider {
    public final Provider<MapperContext> cacheProvider;

    public WrapperFactory(Provider<MapperContext> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new HistoryOrderItemsMapperHolder(cacheProvider.get());
    }
}
