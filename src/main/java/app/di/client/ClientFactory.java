package app.di.client;

import ua.obdavo.app.partner.domain.repositories.StartupRepository;
import app.session.state.SessionStorage;
import app.partner.usecases.CountryInfoUpdateUseCase;

import m0.a.a;

/**
 * Builds a new SplashViewModel on every get(). sessionProvider supplies the StartupRepository and
 * chatProvider the SessionStorage.
 */
public final class ClientFactory implements a {
    public final a<StartupRepository> sessionProvider;
    public final a<SessionStorage> chatProvider;
    public final a<CountryInfoUpdateUseCase> settingsProvider;

    public ClientFactory(a<StartupRepository> sessionProvider, a<SessionStorage> chatProvider, a<CountryInfoUpdateUseCase> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.chatProvider = chatProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // m0.a.a
    public Object get() {
        return new SplashViewModel(this.sessionProvider.get(), this.chatProvider.get(), this.settingsProvider.get());
    }
}
