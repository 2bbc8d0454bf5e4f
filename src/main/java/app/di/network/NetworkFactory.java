package app.di.network;

import app.partner.usecases.LoginUseCase;

import m0.a.a;

/**
 * Each get() yields a new LoginViewModel over the LoginUseCase current at that call.
 */
public final class NetworkFactory implements a {
    public final a<LoginUseCase> sourceProvider;

    public NetworkFactory(a<LoginUseCase> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new LoginViewModel(sourceProvider.get());
    }
}
