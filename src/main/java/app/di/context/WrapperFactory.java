package app.di.context;

import m0.a.a;

/**
 * Each get() wraps a newly obtained MapperContext in a new holder.
 */
public final class WrapperFactory implements a {
    public final a<MapperContext> cacheProvider;

    public WrapperFactory(a<MapperContext> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new HistoryOrderItemsMapperHolder(cacheProvider.get());
    }
}
