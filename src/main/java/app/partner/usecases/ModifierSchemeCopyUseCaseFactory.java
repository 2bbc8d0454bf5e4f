package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ModifierSchemeCopyUseCaseFactory implements Provider {
    public final Provider<FoodRepository> foodRepositoryProvider;

    public ModifierSchemeCopyUseCaseFactory(Provider<FoodRepository> provider) {
        this.foodRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Every call resolves the FoodRepository provider and returns a new
        // UpdateItemStatusUseCase; no instance is kept.
        return new UpdateItemStatusUseCase(this.foodRepositoryProvider.get());
    }
}
