/*
 * Provider that combines two use cases, each taken from its own provider, into a new
 * OrdersListLocationHeaderUseCase on every get call.
 */
package app.partner.usecases;

import javax.inject.Provider;

public final class SessionWithStoreFactory implements Provider {
    public final Provider<IsMultiLocationEnabledUseCase> sessionProvider;
    public final Provider<MultiLocationRepositoryUseCase> storeProvider;

    /**
     * Stored by position: the first provider must supply the IsMultiLocationEnabledUseCase and the
     * second the MultiLocationRepositoryUseCase, since get passes them in that order.
     */
    public SessionWithStoreFactory(Provider<IsMultiLocationEnabledUseCase> provider, Provider<MultiLocationRepositoryUseCase> provider2) {
        this.sessionProvider = provider;
        this.storeProvider = provider2;
    }

    @Override
    public final Object get() {
        // sessionProvider supplies the IsMultiLocationEnabledUseCase and storeProvider the
        // MultiLocationRepositoryUseCase; every call builds a new OrdersListLocationHeaderUseCase.
        return new OrdersListLocationHeaderUseCase(this.sessionProvider.get(), this.storeProvider.get());
    }
}
