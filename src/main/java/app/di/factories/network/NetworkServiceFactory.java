/*
 * Builds SupplierAnalytics from a coroutine scope, an event logger and the parameter use case, a
 * type that NetworkClientFactory constructs.
 */
package app.di.factories.network;

import analytics.EventLogger;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkServiceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<CoroutineScope> scheduler;
    public final javax.inject.Provider<EventLogger> config;
    /**
     * Queried only inside get(), once per SupplierAnalytics built, so the use case is not created
     * until it is needed.
     */
    public final javax.inject.Provider<GetSupplierAnalyticsParamsUseCase> client;

    public NetworkServiceFactory(javax.inject.Provider<CoroutineScope> scheduler, javax.inject.Provider<EventLogger> config, javax.inject.Provider<GetSupplierAnalyticsParamsUseCase> client) {
        this.scheduler = scheduler;
        this.config = config;
        this.client = client;
    }

    @Override public Object get() {
        return new SupplierAnalytics(scheduler.get(), config.get(), client.get());
    }
}
