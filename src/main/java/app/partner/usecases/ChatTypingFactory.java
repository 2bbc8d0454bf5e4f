package app.partner.usecases;

import app.session.state.SessionStorage;

public final class ChatTypingFactory implements m0.a.a {
    public final m0.a.a<SessionStorage> config;

    public ChatTypingFactory(m0.a.a<SessionStorage> config) {
        this.config = config;
    }

    /**
     * Each call builds a new SessionRefreshUseCase over the SessionStorage from config.
     */
    @Override public Object get() {
        return new SessionRefreshUseCase(config.get());
    }
}
