package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class WeatherRepositoryUseCaseFactory implements Provider {
    public final Provider<SupplierRepository> supplierRepositoryProvider;

    public WeatherRepositoryUseCaseFactory(Provider<SupplierRepository> provider) {
        this.supplierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new SupplierRepositoryHolder per call, built from whatever the SupplierRepository
        // provider returns then.
        return new SupplierRepositoryHolder(this.supplierRepositoryProvider.get());
    }
}
