package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class UserTagsUseCaseFactory implements Provider {
    public final Provider<SupplierRepository> supplierRepositoryProvider;

    public UserTagsUseCaseFactory(Provider<SupplierRepository> provider) {
        this.supplierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new GetScheduleUseCase per call, built from the SupplierRepository its provider then
        // returns.
        return new GetScheduleUseCase(this.supplierRepositoryProvider.get());
    }
}
