package app.di.network.receiver;

import app.partner.usecases.LoginUseCase2;

import m0.a.a;

/**
 * Each get() yields a new ForgotPasswordViewModel backed by the LoginUseCase2 obtained at that
 * moment.
 */
public final class ReceiverFactory implements a {
    public final a<LoginUseCase2> responseProvider;

    public ReceiverFactory(a<LoginUseCase2> responseProvider) {
        this.responseProvider = responseProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new ForgotPasswordViewModel(responseProvider.get());
    }
}
