/*
 * Supplies a new ErrorLogger on each get() call. Both providers are resolved only inside get(), at
 * that moment; the constructor just stores them and resolves nothing.
 */
package app.di.binding;

import analytics.EventLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;

/**
 * ErrorLogger receives the FirebaseCrashlytics instance first and the EventLogger second, in field order.
 */
public final class BindingFactory implements Provider {
    public final Provider<FirebaseCrashlytics> loaderProvider;
    public final Provider<EventLogger> signatureProvider;

    public BindingFactory(Provider<FirebaseCrashlytics> loaderProvider, Provider<EventLogger> signatureProvider) {
        this.loaderProvider = loaderProvider;
        this.signatureProvider = signatureProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new ErrorLogger(this.loaderProvider.get(), this.signatureProvider.get());
    }
}
