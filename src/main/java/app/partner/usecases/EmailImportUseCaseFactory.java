package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.ModifierRepository;

public final class EmailImportUseCaseFactory implements Provider {
    public final Provider<ModifierRepository> modifierRepositoryProvider;

    public EmailImportUseCaseFactory(Provider<ModifierRepository> provider) {
        this.modifierRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new GetModifierGroupsUseCase per call, given the ModifierRepository the provider returns at
        // that moment.
        return new GetModifierGroupsUseCase(this.modifierRepositoryProvider.get());
    }
}
