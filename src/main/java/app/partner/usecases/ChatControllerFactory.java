package app.partner.usecases;

import app.common.ResourceProvider;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

/**
 * Builds GetOrdersMultiLocationTitleUseCase from a ResourceProvider, IsMultiLocationEnabledUseCase
 * and MultiLocationRepository.
 */
public final class ChatControllerFactory implements m0.a.a {
    public final m0.a.a<ResourceProvider> context;
    public final m0.a.a<IsMultiLocationEnabledUseCase> state;
    public final m0.a.a<MultiLocationRepository> roomSource;

    public ChatControllerFactory(m0.a.a<ResourceProvider> context, m0.a.a<IsMultiLocationEnabledUseCase> state, m0.a.a<MultiLocationRepository> roomSource) {
        this.context = context;
        this.state = state;
        this.roomSource = roomSource;
    }

    /**
     * All three sources are resolved on every call, and nothing is cached.
     */
    @Override public Object get() {
        return new GetOrdersMultiLocationTitleUseCase(context.get(), state.get(), roomSource.get());
    }
}
