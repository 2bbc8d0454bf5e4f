/*
 * Provider that builds a FetchItemsImmediatelyUseCase from three sources, each obtained from its
 * own injected provider: a supplier repository, a multi-location repository and an
 * IsMultiLocationEnabledUseCase.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class InitialFetchUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;
    public final Provider<SupplierRepository> supplierRepositoryProvider;
    public final Provider<IsMultiLocationEnabledUseCase> isMultiLocationEnabledProvider;

    /**
     * Arguments are positional: the supplier repository first, the multi-location repository
     * second and the enabled check third. The order in which the fields are declared does not
     * affect this.
     */
    public InitialFetchUseCaseFactory(Provider<SupplierRepository> provider, Provider<MultiLocationRepository> provider2, Provider<IsMultiLocationEnabledUseCase> provider3) {
        this.supplierRepositoryProvider = provider;
        this.multiLocationRepositoryProvider = provider2;
        this.isMultiLocationEnabledProvider = provider3;
    }

    @Override
    public final Object get() {
        // Each call resolves all three providers and builds a new FetchItemsImmediatelyUseCase with them in
        // that order.
        return new FetchItemsImmediatelyUseCase(this.supplierRepositoryProvider.get(), this.multiLocationRepositoryProvider.get(), this.isMultiLocationEnabledProvider.get());
    }
}
