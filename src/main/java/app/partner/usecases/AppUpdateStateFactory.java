package app.partner.usecases;

import javax.inject.Provider;

public final class AppUpdateStateFactory implements Provider {
    public final Provider<j0.e.a.e.a.a.b> appUpdateProvider;

    public AppUpdateStateFactory(Provider<j0.e.a.e.a.a.b> provider) {
        this.appUpdateProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call resolves the provider and wraps the result in a new AppUpdateState.
        return new AppUpdateState(this.appUpdateProvider.get());
    }
}
