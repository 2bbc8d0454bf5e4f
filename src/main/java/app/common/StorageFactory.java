/*
 * Builds a new AndroidResourceProvider from the provided Context on every get() call, and keeps no
 * instance between calls.
 */
package app.common;

import android.content.Context;

import javax.inject.Provider;

public final class StorageFactory implements Provider {
    public final Provider<Context> contextProvider;

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new AndroidResourceProvider(this.contextProvider.get());
    }
}
