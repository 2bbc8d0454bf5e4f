package app.di.push;

import app.partner.AppConfig;
import app.partner.repositories.AuthRepository;

import javax.inject.Provider;

import zendesk.chat.PushNotificationsProvider;

/**
 * Holds providers for UpdateTokenWork, whose values are only read when a worker is created.
 */
public final class NotificationDependencies {
    public final Provider<PushNotificationsProvider> pushNotificationsProvider;
    public final Provider<AuthRepository> pushProvider;
    public final Provider<AppConfig> configProvider;

    /**
     * The parameter order differs from the field order: the PushNotificationsProvider source comes
     * last here but first in the fields.
     */
    public NotificationDependencies(Provider<AuthRepository> pushProvider, Provider<AppConfig> configProvider, Provider<PushNotificationsProvider> pushNotificationsProvider) {
        this.pushProvider = pushProvider;
        this.configProvider = configProvider;
        this.pushNotificationsProvider = pushNotificationsProvider;
    }
}
