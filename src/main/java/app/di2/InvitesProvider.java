/*
 * Creates a new InvitesSubcomponentFactory on every get() call as an inner instance of the held
 * HomeActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class InvitesProvider implements Provider {
    public final AppComponentImpl.HomeActivityComponent component;

    public InvitesProvider(AppComponentImpl.HomeActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new InvitesSubcomponentFactory(null);
    }
}
