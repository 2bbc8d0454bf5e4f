package app.di.viewmodel;

import app.common.ResourceProvider;
import app.partner.usecases.LocationsWithOrdersCountsUseCase;
import app.partner.usecases.MultiLocationRepositoryUseCase;
import app.partner.usecases.MultiLocationUseCase2;

import m0.a.a;

/**
 * Produces a new SelectLocationViewModel on every get() call, so nothing is cached here.
 */
public final class ViewModelFactory implements a {
    public final a<LocationsWithOrdersCountsUseCase> stateProvider;
    public final a<MultiLocationRepositoryUseCase> repositoryProvider;
    public final a<MultiLocationUseCase2> dataProvider;
    public final a<LocationMapper> holderProvider;
    public final a<ResourceProvider> loggerProvider;

    public ViewModelFactory(a<LocationsWithOrdersCountsUseCase> stateProvider, a<MultiLocationRepositoryUseCase> repositoryProvider, a<MultiLocationUseCase2> dataProvider, a<LocationMapper> holderProvider, a<ResourceProvider> loggerProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.holderProvider = holderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        // The five providers are read in declaration order on each call, and that order must match
        // the view model's constructor. Field names such as stateProvider do not describe the
        // types they hold.
        return new SelectLocationViewModel(this.stateProvider.get(), this.repositoryProvider.get(), this.dataProvider.get(), this.holderProvider.get(), this.loggerProvider.get());
    }
}
