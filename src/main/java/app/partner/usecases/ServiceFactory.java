/*
 * Provider that returns a new WorkExecutorFactory on each get call; the holder keeps one shared
 * factory instance.
 */
package app.partner.usecases;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    @Override
    public final Object get() {
        return new WorkExecutorFactory();
    }

    public static final class ServiceFactoryHolder {
        public static final ServiceFactory instance = new ServiceFactory();
    }
}
