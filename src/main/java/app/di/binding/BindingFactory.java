package app.di.binding;

import analytics.EventLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import m0.a.a;

/**
 * ErrorLogger receives the FirebaseCrashlytics instance first and the EventLogger second, in field order.
 */
public final class BindingFactory implements a {
    public final a<FirebaseCrashlytics> loaderProvider;
    public final a<EventLogger> signatureProvider;

    public BindingFactory(a<FirebaseCrashlytics> loaderProvider, a<EventLogger> signatureProvider) {
        this.loaderProvider = loaderProvider;
        this.signatureProvider = signatureProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new ErrorLogger(this.loaderProvider.get(), this.signatureProvider.get());
    }
}
