/*
 * Builds a BannerViewModel from six dependencies: an app update use case, online status and period
 * repositories, the supplier open status change use case, supplier analytics and the multi
 * location check. The providers are stored as given and resolved only inside get(), in argument
 * order, and each call produces a new view model.
 */
package app.partner.banner;

import app.di.factories.network.SupplierAnalytics;
import ua.obdavo.app.partner.domain.status.OnlineStatusRepository;
import ua.obdavo.app.partner.domain.status.PeriodRepository;
import app.partner.usecases.AppUpdateUseCase;
import app.partner.usecases.ChangeSupplierOpenStatusUseCase;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import javax.inject.Provider;

public final class ControllerFactory implements Provider {
    /**
     * Two of these providers supply repository types rather than use cases. Like the others they
     * are resolved lazily, so a repository that fails to build only fails when a banner view model
     * is requested.
     */
    public final Provider<AppUpdateUseCase> hostProvider;
    public final Provider<OnlineStatusRepository> inputProvider;
    public final Provider<PeriodRepository> eventProvider;
    public final Provider<ChangeSupplierOpenStatusUseCase> modelProvider;
    public final Provider<SupplierAnalytics> dataProvider;
    public final Provider<IsMultiLocationEnabledUseCase> taskProvider;

    public ControllerFactory(
            Provider<AppUpdateUseCase> hostProvider, Provider<OnlineStatusRepository> inputProvider,
            Provider<PeriodRepository> eventProvider, Provider<ChangeSupplierOpenStatusUseCase> modelProvider,
            Provider<SupplierAnalytics> dataProvider, Provider<IsMultiLocationEnabledUseCase> taskProvider) {
        this.hostProvider = hostProvider;
        this.inputProvider = inputProvider;
        this.eventProvider = eventProvider;
        this.modelProvider = modelProvider;
        this.dataProvider = dataProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public Object get() {
        return new BannerViewModel(
                hostProvider.get(),
                inputProvider.get(),
                eventProvider.get(),
                modelProvider.get(),
                dataProvider.get(),
                taskProvider.get()
        );
    }
}
