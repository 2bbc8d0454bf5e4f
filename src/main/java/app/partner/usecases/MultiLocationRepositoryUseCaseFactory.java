/*
 * Provider that wraps the MultiLocationRepository in a new MultiLocationRepositoryUseCase on each
 * get call. It resolves the repository provider every time, so no use case is cached here.
 */
package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class MultiLocationRepositoryUseCaseFactory implements Provider {
    public final Provider<MultiLocationRepository> multiLocationRepositoryProvider;

    public MultiLocationRepositoryUseCaseFactory(Provider<MultiLocationRepository> provider) {
        this.multiLocationRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        return new MultiLocationRepositoryUseCase(this.multiLocationRepositoryProvider.get());
    }
}
