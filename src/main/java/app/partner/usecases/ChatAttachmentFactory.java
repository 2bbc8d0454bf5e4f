/*
 * Creates GetItemOptionsByCategoryUseCase over a FoodRepository. ChatFileFactory,
 * ChatNotificationFactory and ChatSettingsFactory take the same repository type for their own food
 * use cases.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatAttachmentFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FoodRepository> settingsSource;

    public ChatAttachmentFactory(javax.inject.Provider<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    @Override public Object get() {
        return new GetItemOptionsByCategoryUseCase(settingsSource.get());
    }
}
