package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.ModifierRepository;

public final class EmailStoreUseCaseFactory implements Provider {
    public final Provider<ModifierRepository> modifierRepositoryProvider;

    public EmailStoreUseCaseFactory(Provider<ModifierRepository> provider) {
        this.modifierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new UpdateModifierGroupStatusUseCase on every call, built from the ModifierRepository provider's
        // current result.
        return new UpdateModifierGroupStatusUseCase(this.modifierRepositoryProvider.get());
    }
}
