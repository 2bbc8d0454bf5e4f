/*
 * Combines a ResourceProvider with the new, preparing and prepared order mappers into a fresh
 * OrderMapper on every get(). Those three mapper types are the ones FooterFactory,
 * StatusBarFactory and SidebarFactory in this package build, so resolving them here can run those
 * factories through the providers. WindowFactory takes this OrderMapper type as one of its inputs.
 */
package app.window.bar;

import app.common.ResourceProvider;
import javax.inject.Provider;

public final class HeaderFactory implements Provider {
    public final Provider<ResourceProvider> contentProvider;
    public final Provider<NewOrderMapper> headerProvider;
    public final Provider<PreparingOrderMapper> iconProvider;
    public final Provider<PreparedOrderMapper> textProvider;

    public HeaderFactory(
            Provider<ResourceProvider> contentProvider, Provider<NewOrderMapper> headerProvider,
            Provider<PreparingOrderMapper> iconProvider, Provider<PreparedOrderMapper> textProvider) {
        this.contentProvider = contentProvider;
        this.headerProvider = headerProvider;
        this.iconProvider = iconProvider;
        this.textProvider = textProvider;
    }

    @Override
    public Object get() {
        return new OrderMapper(
                contentProvider.get(),
                headerProvider.get(),
                iconProvider.get(),
                textProvider.get()
        );
    }
}
