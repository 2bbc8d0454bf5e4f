/*
 * Provider that builds a StoredRepositoryUseCase from the MultiLocationRepository. No instance is
 * held here.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class SyncLocationSupplierUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;

    /**
     * The provider is kept rather than its result, so each later get call can resolve it again.
     */
    public SyncLocationSupplierUseCaseFactory(Provider<MultiLocationRepository> provider) {
        this.multiLocationRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call builds a new StoredRepositoryUseCase around the MultiLocationRepository
        // its provider currently returns.
        return new StoredRepositoryUseCase(this.multiLocationRepositoryProvider.get());
    }
}
