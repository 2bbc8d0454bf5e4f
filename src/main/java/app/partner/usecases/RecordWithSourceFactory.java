package app.partner.usecases;

import javax.inject.Provider;

import app.cache.keys.CacheKeyNames;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class RecordWithSourceFactory implements Provider {
    public final Provider<MultiLocationRepository> recordProvider;
    public final Provider<CacheKeyNames> sourceProvider;

    public RecordWithSourceFactory(Provider<MultiLocationRepository> provider, Provider<CacheKeyNames> provider2) {
        this.recordProvider = provider;
        this.sourceProvider = provider2;
    }

    @Override
    public final Object get() {
        // recordProvider supplies the MultiLocationRepository and sourceProvider the
        // CacheKeyNames, in that argument order; each call yields a new LocationsWithOrdersCountsUseCase.
        return new LocationsWithOrdersCountsUseCase(this.recordProvider.get(), this.sourceProvider.get());
    }
}
