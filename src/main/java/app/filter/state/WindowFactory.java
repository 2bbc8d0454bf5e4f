/*
 * Builds an OrderListViewModel on demand from nine injected providers, one per constructor
 * argument. The constructor only stores the providers, and nothing is resolved until get() runs,
 * so a missing or failing dependency shows up at that call rather than when the factory is wired.
 * Each get() asks every provider for a value and passes the results in a fixed order, so whether
 * view models share dependencies depends on how those providers are scoped.
 */
package app.filter.state;

import app.partner.usecases.ChangeSupplierOpenStatusUseCase;
import app.partner.usecases.GetOrdersListUseCase;
import app.partner.usecases.GetOrdersMultiLocationTitleUseCase;
import app.partner.usecases.GetOrdersUseCase;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import app.partner.usecases.IsOpenSupplierUseCase;
import app.partner.usecases.ObserveOrderIdsUseCase;
import app.partner.usecases.OrdersListLocationHeaderUseCase;
import app.window.bar.OrderMapper;
import javax.inject.Provider;

public final class WindowFactory implements Provider {
    /**
     * Providers are kept instead of their values so each get() can draw dependencies at call time.
     * The fields are final and set once, so one factory always wires its view models to the same
     * sources.
     */
    public final Provider<IsOpenSupplierUseCase> frameProvider;
    public final Provider<ObserveOrderIdsUseCase> stateProvider;
    public final Provider<GetOrdersUseCase> eventProvider;
    public final Provider<GetOrdersListUseCase> menuProvider;
    public final Provider<OrderMapper> themeProvider;
    public final Provider<ChangeSupplierOpenStatusUseCase> sizeProvider;
    public final Provider<GetOrdersMultiLocationTitleUseCase> focusProvider;
    public final Provider<OrdersListLocationHeaderUseCase> layoutProvider;
    public final Provider<IsMultiLocationEnabledUseCase> timerProvider;

    public WindowFactory(
            Provider<IsOpenSupplierUseCase> frameProvider, Provider<ObserveOrderIdsUseCase> stateProvider,
            Provider<GetOrdersUseCase> eventProvider, Provider<GetOrdersListUseCase> menuProvider,
            Provider<OrderMapper> themeProvider, Provider<ChangeSupplierOpenStatusUseCase> sizeProvider,
            Provider<GetOrdersMultiLocationTitleUseCase> focusProvider,
            Provider<OrdersListLocationHeaderUseCase> layoutProvider, Provider<IsMultiLocationEnabledUseCase> timerProvider) {
        this.frameProvider = frameProvider;
        this.stateProvider = stateProvider;
        this.eventProvider = eventProvider;
        this.menuProvider = menuProvider;
        this.themeProvider = themeProvider;
        this.sizeProvider = sizeProvider;
        this.focusProvider = focusProvider;
        this.layoutProvider = layoutProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public Object get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order.
        // A null provider throws NullPointerException here, before the view model is built.
        // themeProvider supplies the OrderMapper type that HeaderFactory builds.
        return new OrderListViewModel(
                frameProvider.get(),
                stateProvider.get(),
                eventProvider.get(),
                menuProvider.get(),
                themeProvider.get(),
                sizeProvider.get(),
                focusProvider.get(),
                layoutProvider.get(),
                timerProvider.get()
        );
    }
}
