/*
 * Both providers are resolved only inside get(), so each call yields a separate reminder.
 * IsOpenSupplierUseCase here is the type that ChatAgentFactory builds from the same kind of
 * repository.
 */
package app.di.sync;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.partner.usecases.IsOpenSupplierUseCase;

/**
 * SupplierRepository와 IsOpenSupplierUseCase 두 개의
 * 의존성을 주입해 PauseReminderImpl을 만들어 반환한다.
 */
public final class SyncWorkerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SupplierRepository> agentSource;
    public final javax.inject.Provider<IsOpenSupplierUseCase> agentState;

    public SyncWorkerFactory(javax.inject.Provider<SupplierRepository> agentSource, javax.inject.Provider<IsOpenSupplierUseCase> agentState) {
        this.agentSource = agentSource;
        this.agentState = agentState;
    }

    /**
     * The result is typed Object because the Provider interface is implemented raw.
     */
    @Override public Object get() {
        return new PauseReminderImpl(agentSource.get(), agentState.get());
    }
}
