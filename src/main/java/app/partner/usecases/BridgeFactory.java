package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.AuthRepository;

public final class BridgeFactory implements Provider {
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<CountryInfoUpdateUseCase> countryInfoUpdateProvider;

    public BridgeFactory(Provider<AuthRepository> provider, Provider<CountryInfoUpdateUseCase> provider2) {
        this.authRepositoryProvider = provider;
        this.countryInfoUpdateProvider = provider2;
    }

    @Override
    public final Object get() {
        // Builds a new LoginUseCase per call from the AuthRepository and a
        // CountryInfoUpdateUseCase, passed in constructor order.
        return new LoginUseCase(this.authRepositoryProvider.get(), this.countryInfoUpdateProvider.get());
    }
}
