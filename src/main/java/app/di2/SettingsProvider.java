/*
 * Creates a new SettingsSubcomponentFactory on every get() call as an inner instance of the held
 * AppComponentImpl, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class SettingsProvider implements Provider {
    public final AppComponentImpl appComponent;

    public SettingsProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override 
    public Object get() {
        return this.appComponent.new SettingsSubcomponentFactory(null);
    }
}
