/*
 * Supplies a new SplashViewModel on each get() call from three providers. They are resolved only
 * inside get(), not when the factory is built, and nothing is cached between calls.
 */
package app.di.client;

import ua.obdavo.app.partner.domain.repositories.StartupRepository;
import app.session.state.SessionStorage;
import app.partner.usecases.CountryInfoUpdateUseCase;

import javax.inject.Provider;

public final class ClientFactory implements Provider {
    public final Provider<StartupRepository> sessionProvider;
    public final Provider<SessionStorage> chatProvider;
    public final Provider<CountryInfoUpdateUseCase> settingsProvider;

    public ClientFactory(Provider<StartupRepository> sessionProvider, Provider<SessionStorage> chatProvider, Provider<CountryInfoUpdateUseCase> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.chatProvider = chatProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // m0.a.a
    public Object get() {
        // Arguments go in field order: the StartupRepository, then the SessionStorage, then the
        // CountryInfoUpdateUseCase. Keep this order in step with the SplashViewModel constructor.
        return new SplashViewModel(this.sessionProvider.get(), this.chatProvider.get(), this.settingsProvider.get());
    }
}
