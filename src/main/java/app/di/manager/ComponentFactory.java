/*
 * Builds a new OrderDetailRetailItemsMapper on each get() call from a Context, an
 * OrderPickRepository and a ResourceProvider, all pulled from their providers at call time.
 * ManagerFactory takes this mapper type as its second input.
 */
package app.di.manager;

import android.content.Context;

import app.common.ResourceProvider;
import app.session.state.OrderPickRepository;

import javax.inject.Provider;

public final class ComponentFactory implements Provider {
    public final Provider<Context> contextProvider;
    /**
     * Supplies the OrderPickRepository despite its name.
     */
    public final Provider<OrderPickRepository> dispatcherProvider;
    public final Provider<ResourceProvider> loggerProvider;

    public ComponentFactory(Provider<Context> contextProvider, Provider<OrderPickRepository> dispatcherProvider, Provider<ResourceProvider> loggerProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new OrderDetailRetailItemsMapper(this.contextProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
