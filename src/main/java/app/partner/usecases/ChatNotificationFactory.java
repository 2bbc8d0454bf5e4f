/*
 * Builds GetItemOptionsUseCase over a FoodRepository, while ChatAttachmentFactory builds
 * GetItemOptionsByCategoryUseCase from the same repository type. The provider is queried on each
 * get().
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatNotificationFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FoodRepository> settingsSource;

    public ChatNotificationFactory(javax.inject.Provider<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    @Override public Object get() {
        return new GetItemOptionsUseCase(settingsSource.get());
    }
}
