/*
 * Creates GetZendeskDepartmentUseCase from a SupplierRepository provider. ChatPresenterFactory
 * consumes this use-case type when it builds the chat configuration.
 */
package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

public final class ChatRoomFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SupplierRepository> agentSource;

    public ChatRoomFactory(javax.inject.Provider<SupplierRepository> agentSource) {
        this.agentSource = agentSource;
    }

    @Override public Object get() {
        return new GetZendeskDepartmentUseCase(agentSource.get());
    }
}
