/*
 * Assembles GetSupplierAnalyticsParamsUseCase from six injected providers and resolves each one
 * only when get() runs. Every call therefore yields a new use case, built from whatever the
 * providers return at that moment.
 */
package app.di.factories.network;

import android.content.Context;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.session.state.SessionStorage;
import app.partner.usecases.EmptyUseCase;
import app.partner.usecases.IsMultiLocationEnabledUseCase;

public final class NetworkClientFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> context;
    public final javax.inject.Provider<IsMultiLocationEnabledUseCase> state;
    public final javax.inject.Provider<EmptyUseCase> connectionState;
    public final javax.inject.Provider<SessionStorage> config;
    public final javax.inject.Provider<SupplierRepository> agentSource;
    public final javax.inject.Provider<MultiLocationRepository> roomSource;

    public NetworkClientFactory(javax.inject.Provider<Context> context, javax.inject.Provider<IsMultiLocationEnabledUseCase> state, javax.inject.Provider<EmptyUseCase> connectionState, javax.inject.Provider<SessionStorage> config, javax.inject.Provider<SupplierRepository> agentSource, javax.inject.Provider<MultiLocationRepository> roomSource) {
        this.context = context;
        this.state = state;
        this.connectionState = connectionState;
        this.config = config;
        this.agentSource = agentSource;
        this.roomSource = roomSource;
    }

    /**
     * Returns Object because Provider is implemented raw, so callers must cast. Java evaluates
     * arguments left to right, so the providers are queried in this order. The values reach the
     * constructor purely by position, so the field names play no part in which parameter each one
     * fills.
     */
    @Override public Object get() {
        return new GetSupplierAnalyticsParamsUseCase(context.get(), state.get(), connectionState.get(), config.get(), agentSource.get(), roomSource.get());
    }
}
