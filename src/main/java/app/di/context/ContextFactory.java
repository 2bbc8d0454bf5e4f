package app.di.context;

import android.content.Context;

import m0.a.a;

/**
 * Builds a new MapperContext from the Context supplied at each get() call.
 */
public final class ContextFactory implements a {
    public final a<Context> contextProvider;

    public ContextFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new MapperContext(contextProvider.get());
    }
}
