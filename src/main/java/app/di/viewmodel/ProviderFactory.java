package app.di.viewmodel;

import m0.a.a;

/**
 * Has no dependencies, so one shared instance is enough, but get() still returns a new
 * LocationMapper each time.
 */
public final class ProviderFactory implements a {
    @Override // m0.a.a
    public Object get() {
        return new LocationMapper();
    }

    /**
     * The JVM initialises this holder once, on first access to INSTANCE.
     */
    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
