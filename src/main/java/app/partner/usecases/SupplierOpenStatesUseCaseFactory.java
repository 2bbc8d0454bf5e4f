package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class SupplierOpenStatesUseCaseFactory implements Provider {
    public final Provider<SupplierRepository> supplierRepositoryProvider;

    public SupplierOpenStatesUseCaseFactory(Provider<SupplierRepository> provider) {
        this.supplierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call resolves the SupplierRepository provider and returns a new
        // ChangeSupplierOpenStatusUseCase around it.
        return new ChangeSupplierOpenStatusUseCase(this.supplierRepositoryProvider.get());
    }
}
