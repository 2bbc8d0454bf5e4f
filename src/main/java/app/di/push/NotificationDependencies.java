package app.di.push;

import app.partner.AppConfig;
import app.partner.repositories.AuthRepository;

import m0.a.a;

import zendesk.chat.PushNotificationsProvider;

/**
 * Holds providers for UpdateTokenWork, whose values are only read when a worker is created.
 */
public final class NotificationDependencies {
    public final a<PushNotificationsProvider> pushNotificationsProvider;
    public final a<AuthRepository> pushProvider;
    public final a<AppConfig> configProvider;

    /**
     * The parameter order differs from the field order: the PushNotificationsProvider source comes
     * last here but first in the fields.
     */
    public NotificationDependencies(a<AuthRepository> pushProvider, a<AppConfig> configProvider, a<PushNotificationsProvider> pushNotificationsProvider) {
        this.pushProvider = pushProvider;
        this.configProvider = configProvider;
        this.pushNotificationsProvider = pushNotificationsProvider;
    }
}
