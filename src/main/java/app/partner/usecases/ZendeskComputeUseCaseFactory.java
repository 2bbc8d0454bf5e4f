package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.ZendeskRepository;

public final class ZendeskComputeUseCaseFactory implements Provider {
    public final Provider<ZendeskRepository> zendeskRepositoryProvider;

    public ZendeskComputeUseCaseFactory(Provider<ZendeskRepository> provider) {
        this.zendeskRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Builds a new ZendeskUseCase on each call from the ZendeskRepository provider's
        // current result.
        return new ZendeskUseCase(this.zendeskRepositoryProvider.get());
    }
}
