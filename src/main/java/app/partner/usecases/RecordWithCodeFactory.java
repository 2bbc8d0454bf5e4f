package app.partner.usecases;

import javax.inject.Provider;

import app.cache.keys.CacheLimits;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class RecordWithCodeFactory implements Provider {
    public final Provider<CacheLimits> codeProvider;
    public final Provider<MultiLocationRepository> recordProvider;

    public RecordWithCodeFactory(Provider<MultiLocationRepository> provider, Provider<CacheLimits> provider2) {
        this.recordProvider = provider;
        this.codeProvider = provider2;
    }

    @Override
    public final Object get() {
        // codeProvider holds the CacheLimits and goes second to GetLocationsWithScheduleUseCase, after the
        // MultiLocationRepository; each call makes a new helper.
        return new GetLocationsWithScheduleUseCase(this.recordProvider.get(), this.codeProvider.get());
    }
}
