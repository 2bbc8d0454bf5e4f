package app.di.factories.network;

import android.content.Context;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.session.state.SessionStorage;
import app.partner.mobile.core.domain.usecases.ConnectionState;
import app.partner.usecases.IsMultiLocationEnabledUseCase;

/**
 * Gathers six sources (Context, IsMultiLocationEnabledUseCase, ConnectionState, SessionStorage,
 * and the supplier and multi-location repositories) for GetSupplierAnalyticsParamsUseCase.
 */
public final class NetworkClientFactory implements m0.a.a {
    public final m0.a.a<Context> context;
    public final m0.a.a<IsMultiLocationEnabledUseCase> state;
    public final m0.a.a<ConnectionState> connectionState;
    public final m0.a.a<SessionStorage> config;
    public final m0.a.a<SupplierRepository> agentSource;
    public final m0.a.a<MultiLocationRepository> roomSource;

    public NetworkClientFactory(m0.a.a<Context> context, m0.a.a<IsMultiLocationEnabledUseCase> state, m0.a.a<ConnectionState> connectionState, m0.a.a<SessionStorage> config, m0.a.a<SupplierRepository> agentSource, m0.a.a<MultiLocationRepository> roomSource) {
        this.context = context;
        this.state = state;
        this.connectionState = connectionState;
        this.config = config;
        this.agentSource = agentSource;
        this.roomSource = roomSource;
    }

    /**
     * Arguments follow the field declaration order, and all six sources are resolved on every
     * call.
     */
    @Override public Object get() {
        return new GetSupplierAnalyticsParamsUseCase(context.get(), state.get(), connectionState.get(), config.get(), agentSource.get(), roomSource.get());
    }
}
