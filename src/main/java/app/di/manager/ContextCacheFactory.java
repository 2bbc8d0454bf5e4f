/*
 * Builds a new OrderDetailItemsMapper from the provided Context on each get() call; ManagerFactory
 * takes this mapper type as its first input.
 */
package app.di.manager;

import android.content.Context;

import javax.inject.Provider;

public final class ContextCacheFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new OrderDetailItemsMapper(contextProvider.get());
    }
}
