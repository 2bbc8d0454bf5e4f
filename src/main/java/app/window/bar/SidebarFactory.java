/*
 * Builds a PreparedOrderMapper from an OrderSupplierMapper and the location header use case, both
 * drawn from providers each time get() runs. Its inputs match those of FooterFactory and
 * StatusBarFactory; only the mapper class it builds differs.
 */
package app.window.bar;

import app.partner.usecases.OrderSupplierMapper;
import app.partner.usecases.OrdersListLocationHeaderUseCase;
import javax.inject.Provider;

public final class SidebarFactory implements Provider {
    public final Provider<OrderSupplierMapper> contentProvider;
    public final Provider<OrdersListLocationHeaderUseCase> configProvider;

    public SidebarFactory(
            Provider<OrderSupplierMapper> contentProvider, Provider<OrdersListLocationHeaderUseCase> configProvider) {
        this.contentProvider = contentProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new PreparedOrderMapper(contentProvider.get(), configProvider.get());
    }
}
