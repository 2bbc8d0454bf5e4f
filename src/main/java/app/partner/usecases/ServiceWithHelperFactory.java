/*
 * Provider that builds a new CountryInfoUpdateUseCase on each get call, from a StartupRepository
 * and a SupplierRepository.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.StartupRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class ServiceWithHelperFactory implements Provider {
    public final Provider<SupplierRepository> helperProvider;
    public final Provider<StartupRepository> serviceProvider;

    /**
     * The first parameter is the StartupRepository and goes first to the use case; the second is
     * the SupplierRepository and goes second.
     */
    public ServiceWithHelperFactory(Provider<StartupRepository> provider, Provider<SupplierRepository> provider2) {
        this.serviceProvider = provider;
        this.helperProvider = provider2;
    }

    @Override
    public final Object get() {
        return new CountryInfoUpdateUseCase(this.serviceProvider.get(), this.helperProvider.get());
    }
}
