package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class SupplierLocationUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;

    public SupplierLocationUseCaseFactory(Provider<MultiLocationRepository> provider) {
        this.multiLocationRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new ObserveOrderIdsUseCase per call, wrapping the MultiLocationRepository its
        // provider returns at that moment.
        return new ObserveOrderIdsUseCase(this.multiLocationRepositoryProvider.get());
    }
}
