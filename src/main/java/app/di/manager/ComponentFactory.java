package app.di.manager;

import android.content.Context;

import app.common.ResourceProvider;
import app.session.state.OrderPickRepository;

import m0.a.a;

/**
 * Each get() builds an OrderDetailRetailItemsMapper from the Context, then the OrderPickRepository
 * held in dispatcherProvider, then resources.
 */
public final class ComponentFactory implements a {
    public final a<Context> contextProvider;
    public final a<OrderPickRepository> dispatcherProvider;
    public final a<ResourceProvider> loggerProvider;

    public ComponentFactory(a<Context> contextProvider, a<OrderPickRepository> dispatcherProvider, a<ResourceProvider> loggerProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new OrderDetailRetailItemsMapper(this.contextProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
