/*
 * Provider returning a new FetchOrIncomingOrderUseCase on each get call; the holder keeps one
 * shared factory instance.
 */
package app.partner.usecases;

import javax.inject.Provider;

public final class EmptyFactory implements Provider {
    @Override
    public final Object get() {
        return new FetchOrIncomingOrderUseCase();
    }

    public static final class EmptyFactoryHolder {
        public static final EmptyFactory instance = new EmptyFactory();
    }
}
