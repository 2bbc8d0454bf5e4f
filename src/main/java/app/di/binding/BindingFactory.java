package app.di.binding;

import analytics.EventLogger;

import j0.e.c.l.e;

import m0.a.a;

/**
 * ErrorLogger receives the e instance first and the EventLogger second, in field order.
 */
public final class BindingFactory implements a {
    public final a<e> loaderProvider;
    public final a<EventLogger> signatureProvider;

    public BindingFactory(a<e> loaderProvider, a<EventLogger> signatureProvider) {
        this.loaderProvider = loaderProvider;
        this.signatureProvider = signatureProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new ErrorLogger(this.loaderProvider.get(), this.signatureProvider.get());
    }
}
