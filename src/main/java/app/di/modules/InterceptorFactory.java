/*
 * Provider whose get returns one static field's current value on every call; the holder keeps one
 * shared factory instance.
 */
package app.di.modules;

import javax.inject.Provider;

public final class InterceptorFactory implements Provider {
    @Override
    public Object get() {
        return j0.f.c.a.b.a;
    }

    public static final class InterceptorFactoryHolder {
        public static final InterceptorFactory instance = new InterceptorFactory();
    }
}
