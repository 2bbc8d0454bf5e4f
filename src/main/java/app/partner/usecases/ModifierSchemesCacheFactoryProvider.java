package app.partner.usecases;

import javax.inject.Provider;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ModifierSchemesCacheFactoryProvider implements Provider {
    public final Provider<FoodRepository> foodRepositoryProvider;

    public ModifierSchemesCacheFactoryProvider(Provider<FoodRepository> provider) {
        this.foodRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call resolves the FoodRepository provider and returns a new
        // GetCategoriesUseCase; nothing is kept between calls.
        return new GetCategoriesUseCase(this.foodRepositoryProvider.get());
    }
}
