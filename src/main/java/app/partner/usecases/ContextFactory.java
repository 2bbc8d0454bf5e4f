/*
 * Provider that builds a new OrderPriceFormatter on every get call, from the Context its provider
 * returns at that moment.
 */
package app.partner.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        return new OrderPriceFormatter(this.contextProvider.get());
    }
}
