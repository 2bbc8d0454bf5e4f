package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.AuthRepository;

public final class ChatStateFactory implements m0.a.a {
    public final m0.a.a<AuthRepository> stateSource;

    public ChatStateFactory(m0.a.a<AuthRepository> stateSource) {
        this.stateSource = stateSource;
    }

    /**
     * Every call returns a new LoginUseCase2 built over the AuthRepository from stateSource.
     */
    @Override public Object get() {
        return new LoginUseCase2(stateSource.get());
    }
}
