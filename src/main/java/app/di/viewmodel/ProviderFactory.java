/*
 * Builds a new LocationMapper with no inputs on each get() call.
 */
package app.di.viewmodel;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    @Override // m0.a.a
    public Object get() {
        return new LocationMapper();
    }

    /**
     * Shared instance, created when this holder class is first accessed.
     */
    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
