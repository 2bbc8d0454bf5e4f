package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatNotificationFactory implements m0.a.a {
    public final m0.a.a<FoodRepository> settingsSource;

    public ChatNotificationFactory(m0.a.a<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    /**
     * Returns a new GetItemOptionsUseCase per call over the FoodRepository from settingsSource.
     */
    @Override public Object get() {
        return new GetItemOptionsUseCase(settingsSource.get());
    }
}
