package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatAttachmentFactory implements m0.a.a {
    public final m0.a.a<FoodRepository> settingsSource;

    public ChatAttachmentFactory(m0.a.a<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    /**
     * Returns a new GetItemOptionsByCategoryUseCase per call over the FoodRepository from
     * settingsSource.
     */
    @Override public Object get() {
        return new GetItemOptionsByCategoryUseCase(settingsSource.get());
    }
}
