package app.partner.usecases;

import javax.inject.Provider;

public final class AppUpdateStateFactory implements Provider {
    public final Provider<com.google.android.play.core.appupdate.AppUpdateManager> appUpdateProvider;

    public AppUpdateStateFactory(Provider<com.google.android.play.core.appupdate.AppUpdateManager> provider) {
        this.appUpdateProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call resolves the provider and wraps the result in a new AppUpdateUseCase.
        return new AppUpdateUseCase(this.appUpdateProvider.get());
    }
}
