/*
 * Builds GetOrdersMultiLocationTitleUseCase from a resource provider, the multi-location flag use
 * case and the multi-location repository, all resolved when get() runs.
 */
package app.partner.usecases;

import app.common.ResourceProvider;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class ChatControllerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ResourceProvider> context;
    /**
     * The same type that IsMultiLocationEnabledUseCaseFactory builds from SessionStorage.
     */
    public final javax.inject.Provider<IsMultiLocationEnabledUseCase> state;
    public final javax.inject.Provider<MultiLocationRepository> roomSource;

    public ChatControllerFactory(javax.inject.Provider<ResourceProvider> context, javax.inject.Provider<IsMultiLocationEnabledUseCase> state, javax.inject.Provider<MultiLocationRepository> roomSource) {
        this.context = context;
        this.state = state;
        this.roomSource = roomSource;
    }

    @Override public Object get() {
        // Constructor arguments are positional, so keep this order in step with the constructor if
        // it changes.
        return new GetOrdersMultiLocationTitleUseCase(context.get(), state.get(), roomSource.get());
    }
}
