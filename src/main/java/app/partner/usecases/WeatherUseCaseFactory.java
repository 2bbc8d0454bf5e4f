/*
 * Provider that builds a ChangeMultiSupplierOpenStatusUseCase from the SupplierRepository, holding
 * only the repository's provider.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class WeatherUseCaseFactory implements Provider {
    public final Provider<SupplierRepository> supplierRepositoryProvider;

    /**
     * The provider is kept rather than its result, so each get call fetches the repository anew.
     */
    public WeatherUseCaseFactory(Provider<SupplierRepository> provider) {
        this.supplierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Returns a new ChangeMultiSupplierOpenStatusUseCase each call, resolving the SupplierRepository provider each
        // time.
        return new ChangeMultiSupplierOpenStatusUseCase(this.supplierRepositoryProvider.get());
    }
}
