/*
 * Creates IsMultiLocationEnabledUseCase from SessionStorage. NetworkClientFactory and
 * ChatControllerFactory take this use-case type as an input to their own products.
 */
package app.partner.usecases;

import app.session.state.SessionStorage;

public final class IsMultiLocationEnabledUseCaseFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SessionStorage> sessionCache;

    public IsMultiLocationEnabledUseCaseFactory(javax.inject.Provider<SessionStorage> sessionCache) {
        this.sessionCache = sessionCache;
    }

    @Override public Object get() {
        return new IsMultiLocationEnabledUseCase(sessionCache.get());
    }
}
