package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class MultiUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;

    public MultiUseCaseFactory(Provider<MultiLocationRepository> provider) {
        this.multiLocationRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call builds a new MultiLocationUseCase from the MultiLocationRepository the provider
        // returns at that point.
        return new MultiLocationUseCase(this.multiLocationRepositoryProvider.get());
    }
}
