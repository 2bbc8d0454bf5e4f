package app.di.sync;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.partner.usecases.SupplierUseCase;

/**
 * Builds PeriodEndingReminderImpl from a SupplierRepository and the SupplierUseCase held in
 * typingState.
 */
public final class SyncSchedulerFactory implements m0.a.a {
    public final m0.a.a<SupplierRepository> agentSource;
    public final m0.a.a<SupplierUseCase> typingState;

    public SyncSchedulerFactory(m0.a.a<SupplierRepository> agentSource, m0.a.a<SupplierUseCase> typingState) {
        this.agentSource = agentSource;
        this.typingState = typingState;
    }

    /**
     * A new reminder is built on every call, resolving both sources each time.
     */
    @Override public Object get() {
        return new PeriodEndingReminderImpl(agentSource.get(), typingState.get());
    }
}
