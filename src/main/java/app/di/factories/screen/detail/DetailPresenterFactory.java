/*
 * Builds MultiLocationSettingsViewModel from nine providers. Compared with DetailScreenFactory, it
 * uses GetLocationsWithScheduleUseCase and ChangeMultiSupplierOpenStatusUseCase in place of
 * IsOpenSupplierUseCase and ChangeSupplierOpenStatusUseCase, and also takes SessionStorage.
 * Providers are held unresolved until get(), which asks each one once and hands the results to a
 * new view model.
 */
package app.di.factories.screen.detail;

import javax.inject.Provider;

import app.di.factories.network.SupplierAnalytics;
import app.partner.usecases.ChangeMultiSupplierOpenStatusUseCase;
import app.partner.usecases.GetLocationsWithScheduleUseCase;
import app.partner.usecases.GetSettingsTagsUseCase;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import app.partner.usecases.LogoutUseCase;
import app.partner.usecases.StartupUseCase;
import app.partner.usecases.ZendeskUseCase;
import app.session.state.SessionStorage;

public final class DetailPresenterFactory implements Provider<MultiLocationSettingsViewModel> {
    public final Provider<StartupUseCase> viewProvider;

    public final Provider<SupplierAnalytics> modelProvider;

    public final Provider<GetLocationsWithScheduleUseCase> stateProvider;

    public final Provider<ChangeMultiSupplierOpenStatusUseCase> cacheProvider;

    public final Provider<GetZendeskChatConfigurationUseCase> loggerProvider;

    public final Provider<ZendeskUseCase> eventsProvider;

    public final Provider<GetSettingsTagsUseCase> schedulerProvider;

    public final Provider<LogoutUseCase> networkProvider;

    public final Provider<SessionStorage> settingsProvider;

    /**
     * Only assigns fields. Their names do not match their types, such as stateProvider holding
     * GetLocationsWithScheduleUseCase and settingsProvider holding SessionStorage.
     */
    public DetailPresenterFactory(Provider<StartupUseCase> viewProvider,
                                  Provider<SupplierAnalytics> modelProvider,
                                  Provider<GetLocationsWithScheduleUseCase> stateProvider,
                                  Provider<ChangeMultiSupplierOpenStatusUseCase> cacheProvider,
                                  Provider<GetZendeskChatConfigurationUseCase> loggerProvider,
                                  Provider<ZendeskUseCase> eventsProvider,
                                  Provider<GetSettingsTagsUseCase> schedulerProvider,
                                  Provider<LogoutUseCase> networkProvider,
                                  Provider<SessionStorage> settingsProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.stateProvider = stateProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.eventsProvider = eventsProvider;
        this.schedulerProvider = schedulerProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MultiLocationSettingsViewModel get() {
        // Arguments run left to right in constructor order: StartupUseCase, SupplierAnalytics,
        // GetLocationsWithScheduleUseCase, ChangeMultiSupplierOpenStatusUseCase,
        // GetZendeskChatConfigurationUseCase, ZendeskUseCase, GetSettingsTagsUseCase,
        // LogoutUseCase, SessionStorage. No result is null-checked.
        return new MultiLocationSettingsViewModel(viewProvider.get(), modelProvider.get(), stateProvider.get(), cacheProvider.get(), loggerProvider.get(), eventsProvider.get(), schedulerProvider.get(), networkProvider.get(), settingsProvider.get());
    }
}
