/*
 * Wraps a SupplierRepository provider into IsOpenSupplierUseCase, the use case SyncWorkerFactory
 * takes. The repository provider is queried on each get().
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class ChatAgentFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SupplierRepository> agentSource;

    public ChatAgentFactory(javax.inject.Provider<SupplierRepository> agentSource) {
        this.agentSource = agentSource;
    }

    @Override public Object get() {
        return new IsOpenSupplierUseCase(agentSource.get());
    }
}
