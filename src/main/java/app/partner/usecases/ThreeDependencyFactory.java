/*
 * Provider that builds a GetSettingsTagsUseCase from three sources: a supplier repository, session
 * storage and an IsMultiLocationEnabledUseCase. Each get call resolves all three and returns a new
 * instance.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.session.state.SessionStorage;

public final class ThreeDependencyFactory implements Provider {
    public final Provider<SessionStorage> sessionStorageProvider;
    public final Provider<SupplierRepository> supplierRepositoryProvider;
    public final Provider<IsMultiLocationEnabledUseCase> isMultiLocationEnabledProvider;

    /**
     * Stored by position: provider is the SupplierRepository, provider2 the SessionStorage and
     * provider3 the enabled check. This differs from the field declaration order, but it is the
     * order get uses.
     */
    public ThreeDependencyFactory(Provider<SupplierRepository> provider, Provider<SessionStorage> provider2, Provider<IsMultiLocationEnabledUseCase> provider3) {
        this.supplierRepositoryProvider = provider;
        this.sessionStorageProvider = provider2;
        this.isMultiLocationEnabledProvider = provider3;
    }

    @Override
    public final Object get() {
        // A new GetSettingsTagsUseCase per call, receiving the three in constructor order.
        return new GetSettingsTagsUseCase(this.supplierRepositoryProvider.get(), this.sessionStorageProvider.get(), this.isMultiLocationEnabledProvider.get());
    }
}
