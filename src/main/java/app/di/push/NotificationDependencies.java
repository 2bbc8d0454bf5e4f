/*
 * Groups the three providers UpdateTokenWorkFactory needs to build an UpdateTokenWork, and holds
 * them without resolving any.
 */
package app.di.push;

import ua.obdavo.app.partner.domain.repositories.AuthRepository;

import javax.inject.Provider;

import zendesk.chat.PushNotificationsProvider;

public final class NotificationDependencies {
    public final Provider<PushNotificationsProvider> pushNotificationsProvider;
    public final Provider<AuthRepository> pushProvider;
    public final Provider<app.session.AuthRepository> configProvider;

    /**
     * Parameters run in a different order from the fields, with the push-notifications provider
     * last. The first two take different AuthRepository types, the imported one and then
     * app.session.AuthRepository, so they cannot be swapped.
     */
    public NotificationDependencies(Provider<AuthRepository> pushProvider, Provider<app.session.AuthRepository> configProvider, Provider<PushNotificationsProvider> pushNotificationsProvider) {
        this.pushProvider = pushProvider;
        this.configProvider = configProvider;
        this.pushNotificationsProvider = pushNotificationsProvider;
    }
}
