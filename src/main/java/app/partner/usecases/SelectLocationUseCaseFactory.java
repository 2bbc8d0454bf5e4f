package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class SelectLocationUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;

    public SelectLocationUseCaseFactory(Provider<MultiLocationRepository> provider) {
        this.multiLocationRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call resolves the MultiLocationRepository provider and returns a new
        // MultiLocationUseCase2; nothing is cached here.
        return new MultiLocationUseCase2(this.multiLocationRepositoryProvider.get());
    }
}
