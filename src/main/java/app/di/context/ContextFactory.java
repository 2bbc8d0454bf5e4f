/*
 * Wraps the provided Context in a new MapperContext on each get() call; MapperContext is the type
 * WrapperFactory consumes.
 */
package app.di.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new MapperContext(contextProvider.get());
    }
}
