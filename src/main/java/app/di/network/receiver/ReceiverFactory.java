/*
 * Builds a new ForgotPasswordViewModel on each get() call from a LoginUseCase2, which is a
 * separate type from the LoginUseCase that NetworkFactory passes to LoginViewModel.
 */
package app.di.network.receiver;

import app.partner.usecases.LoginUseCase2;

import javax.inject.Provider;

public final class ReceiverFactory implements Provider {
    public final Provider<LoginUseCase2> responseProvider;

    public ReceiverFactory(Provider<LoginUseCase2> responseProvider) {
        this.responseProvider = responseProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new ForgotPasswordViewModel(responseProvider.get());
    }
}
