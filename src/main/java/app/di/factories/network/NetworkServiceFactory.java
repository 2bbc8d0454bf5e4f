package app.di.factories.network;

import analytics.EventLogger;
import n0.a.d0;

public final class NetworkServiceFactory implements m0.a.a {
    public final m0.a.a<d0> scheduler;
    public final m0.a.a<EventLogger> config;
    public final m0.a.a<GetSupplierAnalyticsParamsUseCase> client;

    public NetworkServiceFactory(m0.a.a<d0> scheduler, m0.a.a<EventLogger> config, m0.a.a<GetSupplierAnalyticsParamsUseCase> client) {
        this.scheduler = scheduler;
        this.config = config;
        this.client = client;
    }

    /**
     * Each call builds a new SupplierAnalytics from the scheduler, EventLogger and
     * GetSupplierAnalyticsParamsUseCase sources.
     */
    @Override public Object get() {
        return new SupplierAnalytics(scheduler.get(), config.get(), client.get());
    }
}
