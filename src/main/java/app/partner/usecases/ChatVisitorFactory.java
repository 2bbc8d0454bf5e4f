/*
 * Builds StartupUseCase around a StartupRepository. The repository is fetched from its provider
 * only when get() runs, once for each use case constructed.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.StartupRepository;

public final class ChatVisitorFactory implements javax.inject.Provider {
    public final javax.inject.Provider<StartupRepository> visitorSource;

    public ChatVisitorFactory(javax.inject.Provider<StartupRepository> visitorSource) {
        this.visitorSource = visitorSource;
    }

    @Override public Object get() {
        return new StartupUseCase(visitorSource.get());
    }
}
