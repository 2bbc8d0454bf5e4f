package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class ChatRoomFactory implements m0.a.a {
    public final m0.a.a<SupplierRepository> agentSource;

    public ChatRoomFactory(m0.a.a<SupplierRepository> agentSource) {
        this.agentSource = agentSource;
    }

    /**
     * Each call builds a new GetZendeskDepartmentUseCase over the SupplierRepository from
     * agentSource.
     */
    @Override public Object get() {
        return new GetZendeskDepartmentUseCase(agentSource.get());
    }
}
