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

import m0.a.a;

/**
 * Creates a new OrderDetailViewModel on every get() call and pulls a fresh value from each of the
 * thirteen providers at that moment.
 */
public final class ScreenFactory implements a {
    /**
     * Field names do not follow the types they carry (loggerProvider supplies ResourceProvider,
     * analyticsProvider supplies OrderPickRepository), so go by the declared type.
     */
    public final a<OrderRepositoryUseCase> dataSourceProvider;
    public final a<OrderDetailMapper> cacheProvider;
    public final a<OrderPriceFormatter> sessionProvider;
    public final a<OrderUseCase> settingsProvider;
    public final a<OrderAccessUseCase> networkProvider;
    public final a<OrderRepositoryHolder> authProvider;
    public final a<OrderQueryUseCase> storeProvider;
    public final a<GetZendeskChatConfigurationUseCase> repositoryProvider;
    public final a<ZendeskUseCase> eventProvider;
    public final a<UnusedUseCase> trackerProvider;
    public final a<SupplierAnalytics> mediaProvider;
    public final a<ResourceProvider> loggerProvider;
    public final a<OrderPickRepository> analyticsProvider;

    public ScreenFactory(a<OrderRepositoryUseCase> dataSourceProvider, a<OrderDetailMapper> cacheProvider, a<OrderPriceFormatter> sessionProvider, a<OrderUseCase> settingsProvider, a<OrderAccessUseCase> networkProvider, a<OrderRepositoryHolder> authProvider, a<OrderQueryUseCase> storeProvider, a<GetZendeskChatConfigurationUseCase> repositoryProvider, a<ZendeskUseCase> eventProvider, a<UnusedUseCase> trackerProvider, a<SupplierAnalytics> mediaProvider, a<ResourceProvider> loggerProvider, a<OrderPickRepository> analyticsProvider) {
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
        // Arguments are passed in field declaration order, which must match the view model's
        // constructor order. Adding a dependency means changing the fields, the constructor and
        // this call together.
        return new OrderDetailViewModel(this.dataSourceProvider.get(), this.cacheProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.storeProvider.get(), this.repositoryProvider.get(), this.eventProvider.get(), this.trackerProvider.get(), this.mediaProvider.get(), this.loggerProvider.get(), this.analyticsProvider.get());
    }
}
