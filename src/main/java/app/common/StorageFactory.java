package app.common;

import android.content.Context;

import m0.a.a;

/**
 * Wraps the Context obtained at each get() call in a new AndroidResourceProvider.
 */
public final class StorageFactory implements a {
    public final a<Context> contextProvider;

    public StorageFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new AndroidResourceProvider(this.contextProvider.get());
    }
}
