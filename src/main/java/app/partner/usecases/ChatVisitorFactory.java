package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.StartupRepository;

public final class ChatVisitorFactory implements m0.a.a {
    public final m0.a.a<StartupRepository> visitorSource;

    public ChatVisitorFactory(m0.a.a<StartupRepository> visitorSource) {
        this.visitorSource = visitorSource;
    }

    /**
     * Returns a new StartupUseCase per call over the StartupRepository from visitorSource.
     */
    @Override public Object get() {
        return new StartupUseCase(visitorSource.get());
    }
}
