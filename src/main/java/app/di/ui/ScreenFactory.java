/*
 * Builds a new OrderDetailViewModel on each get() call from thirteen providers, resolving every
 * one at call time and passing the values in field declaration order. The inputs cover order
 * repository, access and query use cases, the OrderDetailMapper whose types ManagerFactory
 * assembles, price formatting, chat configuration, supplier analytics, a ResourceProvider and the
 * OrderPickRepository. Field names do not follow the types they carry, so match fields by their
 * generic type when changing the constructor.
 */
package app.di.ui;

import app.common.ResourceProvider;
import app.di.manager.OrderDetailMapper;
import app.session.state.OrderPickRepository;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import app.partner.usecases.OrderAccessUseCase;
import app.partner.usecases.OrderPriceFormatter;
import app.partner.usecases.OrderQueryUseCase;
import app.partner.usecases.OrderRepositoryHolder;
import app.partner.usecases.OrderRepositoryUseCase;
import app.partner.usecases.OrderUseCase;
import app.partner.usecases.UnusedUseCase;
import app.partner.usecases.ZendeskUseCase;
import app.di.factories.network.SupplierAnalytics;

import javax.inject.Provider;

public final class ScreenFactory implements Provider {
    public final Provider<OrderRepositoryUseCase> dataSourceProvider;
    /**
     * Carries the OrderDetailMapper, the type ManagerFactory builds.
     */
    public final Provider<OrderDetailMapper> cacheProvider;
    public final Provider<OrderPriceFormatter> sessionProvider;
    public final Provider<OrderUseCase> settingsProvider;
    public final Provider<OrderAccessUseCase> networkProvider;
    public final Provider<OrderRepositoryHolder> authProvider;
    public final Provider<OrderQueryUseCase> storeProvider;
    public final Provider<GetZendeskChatConfigurationUseCase> repositoryProvider;
    public final Provider<ZendeskUseCase> eventProvider;
    public final Provider<UnusedUseCase> trackerProvider;
    public final Provider<SupplierAnalytics> mediaProvider;
    public final Provider<ResourceProvider> loggerProvider;
    /**
     * Holds the OrderPickRepository, not an analytics type; mediaProvider, two lines up, is the
     * field that supplies SupplierAnalytics.
     */
    public final Provider<OrderPickRepository> analyticsProvider;

    public ScreenFactory(Provider<OrderRepositoryUseCase> dataSourceProvider, Provider<OrderDetailMapper> cacheProvider, Provider<OrderPriceFormatter> sessionProvider, Provider<OrderUseCase> settingsProvider, Provider<OrderAccessUseCase> networkProvider, Provider<OrderRepositoryHolder> authProvider, Provider<OrderQueryUseCase> storeProvider, Provider<GetZendeskChatConfigurationUseCase> repositoryProvider, Provider<ZendeskUseCase> eventProvider, Provider<UnusedUseCase> trackerProvider, Provider<SupplierAnalytics> mediaProvider, Provider<ResourceProvider> loggerProvider, Provider<OrderPickRepository> analyticsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventProvider = eventProvider;
        this.trackerProvider = trackerProvider;
        this.mediaProvider = mediaProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override // m0.a.a
    public Object get() {
        // Argument order equals field order from dataSourceProvider to analyticsProvider. Adding a
        // dependency means adding a field, a constructor parameter, an assignment and a get()
        // argument at the same position so the types stay aligned.
        return new OrderDetailViewModel(this.dataSourceProvider.get(), this.cacheProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.storeProvider.get(), this.repositoryProvider.get(), this.eventProvider.get(), this.trackerProvider.get(), this.mediaProvider.get(), this.loggerProvider.get(), this.analyticsProvider.get());
    }
}
