/*
 * Builds a new LoginViewModel around the LoginUseCase from its provider each time get() is called;
 * no instance is cached here.
 */
package app.di.network;

import app.partner.usecases.LoginUseCase;

import javax.inject.Provider;

public final class NetworkFactory implements Provider {
    public final Provider<LoginUseCase> sourceProvider;

    public NetworkFactory(Provider<LoginUseCase> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new LoginViewModel(sourceProvider.get());
    }
}
