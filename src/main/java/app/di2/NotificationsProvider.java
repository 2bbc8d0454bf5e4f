/*
 * Creates a new NotificationsSubcomponentFactory on every get() call as an inner instance of the
 * held LoginActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class NotificationsProvider implements Provider {
    public final AppComponentImpl.LoginActivityComponent component;

    public NotificationsProvider(AppComponentImpl.LoginActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new NotificationsSubcomponentFactory(null);
    }
}
