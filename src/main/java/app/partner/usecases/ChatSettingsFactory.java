/*
 * Produces FoodUseCase from a FoodRepository provider that is resolved only when get() is invoked,
 * so each call returns a separately constructed use case.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatSettingsFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FoodRepository> settingsSource;

    public ChatSettingsFactory(javax.inject.Provider<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    @Override public Object get() {
        return new FoodUseCase(settingsSource.get());
    }
}
