package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ModifierSchemeFetchUseCaseFactory implements Provider {
    public final Provider<FoodRepository> foodRepositoryProvider;

    public ModifierSchemeFetchUseCaseFactory(Provider<FoodRepository> provider) {
        this.foodRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // A new GetModifierSchemesUseCase per call, built on the FoodRepository its provider
        // returns then.
        return new GetModifierSchemesUseCase(this.foodRepositoryProvider.get());
    }
}
