/*
 * Provider that builds a new SupplierUseCase on every get call, around the SupplierRepository its
 * provider returns at that moment.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class SupplierUseCaseFactory implements Provider {
    public final Provider<SupplierRepository> supplierRepositoryProvider;

    public SupplierUseCaseFactory(Provider<SupplierRepository> provider) {
        this.supplierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        return new SupplierUseCase(this.supplierRepositoryProvider.get());
    }
}
