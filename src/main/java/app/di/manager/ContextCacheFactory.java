package app.di.manager;

import android.content.Context;

import m0.a.a;

/**
 * Returns a new OrderDetailItemsMapper bound to the Context supplied at each get().
 */
public final class ContextCacheFactory implements a {
    public final a<Context> contextProvider;

    public ContextCacheFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new OrderDetailItemsMapper(contextProvider.get());
    }
}
