/*
 * Builds a new SelectLocationViewModel on each get() call from five providers, all resolved at
 * call time and passed in field order. The inputs are the location order-count use case, the
 * multi-location repository use case, the second multi-location use case, a LocationMapper and a
 * ResourceProvider.
 */
package app.di.viewmodel;

import app.common.ResourceProvider;
import app.partner.usecases.LocationsWithOrdersCountsUseCase;
import app.partner.usecases.MultiLocationRepositoryUseCase;
import app.partner.usecases.MultiLocationUseCase2;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<LocationsWithOrdersCountsUseCase> stateProvider;
    public final Provider<MultiLocationRepositoryUseCase> repositoryProvider;
    public final Provider<MultiLocationUseCase2> dataProvider;
    /**
     * Supplies LocationMapper instances, the type ProviderFactory in this package builds with no
     * inputs.
     */
    public final Provider<LocationMapper> holderProvider;
    public final Provider<ResourceProvider> loggerProvider;

    public ViewModelFactory(Provider<LocationsWithOrdersCountsUseCase> stateProvider, Provider<MultiLocationRepositoryUseCase> repositoryProvider, Provider<MultiLocationUseCase2> dataProvider, Provider<LocationMapper> holderProvider, Provider<ResourceProvider> loggerProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.holderProvider = holderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new SelectLocationViewModel(this.stateProvider.get(), this.repositoryProvider.get(), this.dataProvider.get(), this.holderProvider.get(), this.loggerProvider.get());
    }
}
