/*
 * Produces UpdateCategoryStatusUseCase over a FoodRepository and queries the provider each time
 * get() is called, so construction waits until the use case is requested.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatFileFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FoodRepository> settingsSource;

    public ChatFileFactory(javax.inject.Provider<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    @Override public Object get() {
        return new UpdateCategoryStatusUseCase(settingsSource.get());
    }
}
