/*
 * Builds LoginUseCase2 around an AuthRepository and is the only factory here that depends on that
 * repository. The provider is queried once per get().
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.AuthRepository;

public final class ChatStateFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AuthRepository> stateSource;

    public ChatStateFactory(javax.inject.Provider<AuthRepository> stateSource) {
        this.stateSource = stateSource;
    }

    @Override public Object get() {
        return new LoginUseCase2(stateSource.get());
    }
}
