package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.FoodRepository;

public final class ChatSettingsFactory implements m0.a.a {
    public final m0.a.a<FoodRepository> settingsSource;

    public ChatSettingsFactory(m0.a.a<FoodRepository> settingsSource) {
        this.settingsSource = settingsSource;
    }

    /**
     * Each call builds a new FoodUseCase over the FoodRepository from settingsSource.
     */
    @Override public Object get() {
        return new FoodUseCase(settingsSource.get());
    }
}
