/*
 * Builds a NewOrderMapper from an OrderSupplierMapper and the location header use case, both
 * resolved on each get() call. SidebarFactory and StatusBarFactory take the same two inputs to
 * build the prepared and preparing mappers.
 */
package app.window.bar;

import app.partner.usecases.OrderSupplierMapper;
import app.partner.usecases.OrdersListLocationHeaderUseCase;
import javax.inject.Provider;

public final class FooterFactory implements Provider {
    public final Provider<OrderSupplierMapper> contentProvider;
    public final Provider<OrdersListLocationHeaderUseCase> configProvider;

    public FooterFactory(
            Provider<OrderSupplierMapper> contentProvider, Provider<OrdersListLocationHeaderUseCase> configProvider) {
        this.contentProvider = contentProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new NewOrderMapper(contentProvider.get(), configProvider.get());
    }
}
