/*
 * Builds SessionRefreshUseCase from SessionStorage on each get() call. NetworkClientFactory and
 * IsMultiLocationEnabledUseCaseFactory take the same storage type.
 */
package app.partner.usecases;

import app.session.state.SessionStorage;

public final class ChatTypingFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SessionStorage> config;

    public ChatTypingFactory(javax.inject.Provider<SessionStorage> config) {
        this.config = config;
    }

    @Override public Object get() {
        return new SessionRefreshUseCase(config.get());
    }
}
