package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.ModifierRepository;

public final class EmailValidateUseCaseFactory implements Provider {
    public final Provider<ModifierRepository> modifierRepositoryProvider;

    public EmailValidateUseCaseFactory(Provider<ModifierRepository> provider) {
        this.modifierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Every call resolves the ModifierRepository provider and constructs a new
        // UpdateModifierStatusUseCase from it.
        return new UpdateModifierStatusUseCase(this.modifierRepositoryProvider.get());
    }
}
