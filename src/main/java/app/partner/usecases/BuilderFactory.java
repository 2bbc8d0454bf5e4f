/*
 * Provider that returns a new ChainUseCase on each get call; the holder keeps one shared factory
 * instance.
 */
package app.partner.usecases;

import javax.inject.Provider;

public final class BuilderFactory implements Provider {
    @Override
    public final Object get() {
        return new ChainUseCase();
    }

    public static final class BuilderFactoryHolder {
        public static final BuilderFactory instance = new BuilderFactory();
    }
}
