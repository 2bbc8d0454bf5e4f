/*
 * Creates SettingsViewModel instances from eight providers: startup, supplier open-status,
 * Zendesk, settings-tag and logout use cases plus SupplierAnalytics. The constructor keeps the
 * providers unresolved. Each get() resolves all eight afresh, left to right, and passes them into
 * a new view model. Whether the view models share a dependency depends only on each provider's
 * scope.
 */
package app.di.factories.screen;

import javax.inject.Provider;

import app.di.factories.network.SupplierAnalytics;
import app.partner.usecases.ChangeSupplierOpenStatusUseCase;
import app.partner.usecases.GetSettingsTagsUseCase;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import app.partner.usecases.IsOpenSupplierUseCase;
import app.partner.usecases.LogoutUseCase;
import app.partner.usecases.StartupUseCase;
import app.partner.usecases.ZendeskUseCase;

public final class DetailScreenFactory implements Provider<SettingsViewModel> {
    public final Provider<StartupUseCase> presenterProvider;

    public final Provider<IsOpenSupplierUseCase> routerProvider;

    public final Provider<SupplierAnalytics> mapperProvider;

    public final Provider<ChangeSupplierOpenStatusUseCase> storageProvider;

    public final Provider<GetZendeskChatConfigurationUseCase> clockProvider;

    public final Provider<ZendeskUseCase> configProvider;

    public final Provider<GetSettingsTagsUseCase> analyticsProvider;

    public final Provider<LogoutUseCase> resourcesProvider;

    /**
     * Stores each provider without calling it. Field names do not follow their types, for example
     * clockProvider holds the GetZendeskChatConfigurationUseCase and resourcesProvider the
     * LogoutUseCase.
     */
    public DetailScreenFactory(Provider<StartupUseCase> presenterProvider,
                               Provider<IsOpenSupplierUseCase> routerProvider, Provider<SupplierAnalytics> mapperProvider,
                               Provider<ChangeSupplierOpenStatusUseCase> storageProvider,
                               Provider<GetZendeskChatConfigurationUseCase> clockProvider,
                               Provider<ZendeskUseCase> configProvider,
                               Provider<GetSettingsTagsUseCase> analyticsProvider,
                               Provider<LogoutUseCase> resourcesProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.mapperProvider = mapperProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public SettingsViewModel get() {
        // The argument sequence must stay aligned with SettingsViewModel's constructor:
        // StartupUseCase, IsOpenSupplierUseCase, SupplierAnalytics,
        // ChangeSupplierOpenStatusUseCase, GetZendeskChatConfigurationUseCase, ZendeskUseCase,
        // GetSettingsTagsUseCase, then LogoutUseCase.
        return new SettingsViewModel(presenterProvider.get(), routerProvider.get(), mapperProvider.get(), storageProvider.get(), clockProvider.get(), configProvider.get(), analyticsProvider.get(), resourcesProvider.get());
    }

}
