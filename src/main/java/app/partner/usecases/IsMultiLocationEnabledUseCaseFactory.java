package app.partner.usecases;

import app.session.state.SessionStorage;

public final class IsMultiLocationEnabledUseCaseFactory implements m0.a.a {
    public final m0.a.a<SessionStorage> sessionCache;

    public IsMultiLocationEnabledUseCaseFactory(m0.a.a<SessionStorage> sessionCache) {
        this.sessionCache = sessionCache;
    }

    /**
     * Each call wraps the SessionStorage from sessionCache in a new IsMultiLocationEnabledUseCase.
     */
    @Override public Object get() {
        return new IsMultiLocationEnabledUseCase(sessionCache.get());
    }
}
