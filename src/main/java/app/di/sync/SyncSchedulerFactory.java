/*
 * Produces a PeriodEndingReminderImpl from a supplier repository and a supplier use case, both
 * taken from their providers at the moment get() is called.
 */
package app.di.sync;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.partner.usecases.SupplierUseCase;

public final class SyncSchedulerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SupplierRepository> agentSource;
    public final javax.inject.Provider<SupplierUseCase> typingState;

    public SyncSchedulerFactory(javax.inject.Provider<SupplierRepository> agentSource, javax.inject.Provider<SupplierUseCase> typingState) {
        this.agentSource = agentSource;
        this.typingState = typingState;
    }

    @Override public Object get() {
        // Argument order follows the constructor: the repository comes first, then the use case.
        return new PeriodEndingReminderImpl(agentSource.get(), typingState.get());
    }
}
