/*
 * Creates a new PreparingOrderMapper on each get() call from an OrderSupplierMapper and the
 * location header use case. It takes the same inputs as FooterFactory and SidebarFactory, and the
 * three differ only in which order mapper they construct.
 */
package app.window.bar;

import app.partner.usecases.OrderSupplierMapper;
import app.partner.usecases.OrdersListLocationHeaderUseCase;
import javax.inject.Provider;

public final class StatusBarFactory implements Provider {
    public final Provider<OrderSupplierMapper> contentProvider;
    public final Provider<OrdersListLocationHeaderUseCase> configProvider;

    public StatusBarFactory(
            Provider<OrderSupplierMapper> contentProvider, Provider<OrdersListLocationHeaderUseCase> configProvider) {
        this.contentProvider = contentProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new PreparingOrderMapper(contentProvider.get(), configProvider.get());
    }
}
