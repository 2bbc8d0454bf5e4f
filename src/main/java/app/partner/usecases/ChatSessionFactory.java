/*
 * Provider that assembles a LogoutUseCase from seven injected providers. It keeps no instance:
 * each get call resolves all seven providers and builds a new use case from whatever they return
 * at that moment.
 */
package app.partner.usecases;

import javax.inject.Provider;

import app.session.AuthRepository;
import ua.obdavo.app.partner.domain.repositories.OrderRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import app.session.state.LocationRepository;
import app.session.state.OrderPickRepository;
import app.session.state.SessionStorage;
import zendesk.chat.Chat;

public final class ChatSessionFactory implements Provider {
    public final Provider<Chat> chat;
    public final Provider<SessionStorage> configProvider;
    public final Provider<OrderPickRepository> eventProvider;
    public final Provider<AuthRepository> listenerProvider;
    public final Provider<SupplierRepository> userProvider;
    public final Provider<LocationRepository> cacheProvider;
    public final Provider<OrderRepository> repositoryProvider;

    /**
     * Each parameter is stored by position: provider holds SessionStorage, provider2
     * SupplierRepository, provider3 LocationRepository, provider4 OrderRepository, provider5
     * AuthRepository, provider6 Chat and provider7 OrderPickRepository. Go by the field types, not
     * the field names, when rewiring.
     */
    public ChatSessionFactory(Provider<SessionStorage> provider, Provider<SupplierRepository> provider2, Provider<LocationRepository> provider3, Provider<OrderRepository> provider4, Provider<AuthRepository> provider5, Provider<Chat> provider6, Provider<OrderPickRepository> provider7) {
        this.configProvider = provider;
        this.userProvider = provider2;
        this.cacheProvider = provider3;
        this.repositoryProvider = provider4;
        this.listenerProvider = provider5;
        this.chat = provider6;
        this.eventProvider = provider7;
    }

    @Override
    public final Object get() {
        // All seven providers are resolved on every call and passed to LogoutUseCase in
        // constructor order, so reordering either list changes the wiring.
        return new LogoutUseCase(this.configProvider.get(), this.userProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.listenerProvider.get(), this.chat.get(), this.eventProvider.get());
    }
}
