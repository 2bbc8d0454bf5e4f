package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class ChatAgentFactory implements m0.a.a {
    public final m0.a.a<SupplierRepository> agentSource;

    public ChatAgentFactory(m0.a.a<SupplierRepository> agentSource) {
        this.agentSource = agentSource;
    }

    /**
     * Returns a new IsOpenSupplierUseCase per call over the SupplierRepository from agentSource.
     */
    @Override public Object get() {
        return new IsOpenSupplierUseCase(agentSource.get());
    }
}
