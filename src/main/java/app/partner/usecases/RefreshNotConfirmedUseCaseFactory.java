/*
 * Provider that builds a RefreshSupplierUseCase from three sources: a supplier repository, a
 * multi-location repository and an IsMultiLocationEnabledUseCase. Each get call resolves all three
 * providers and returns a new instance.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class RefreshNotConfirmedUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;
    public final Provider<SupplierRepository> supplierRepositoryProvider;
    public final Provider<IsMultiLocationEnabledUseCase> isMultiLocationEnabledProvider;

    /**
     * Stored by position: provider must supply the supplier repository, provider2 the
     * multi-location repository and provider3 the enabled check, matching the argument order used
     * in get.
     */
    public RefreshNotConfirmedUseCaseFactory(Provider<SupplierRepository> provider, Provider<MultiLocationRepository> provider2, Provider<IsMultiLocationEnabledUseCase> provider3) {
        this.supplierRepositoryProvider = provider;
        this.multiLocationRepositoryProvider = provider2;
        this.isMultiLocationEnabledProvider = provider3;
    }

    @Override
    public final Object get() {
        return new RefreshSupplierUseCase(this.supplierRepositoryProvider.get(), this.multiLocationRepositoryProvider.get(), this.isMultiLocationEnabledProvider.get());
    }
}
