/*
 * Creates a new DashboardSubcomponentFactory on every get() call as an inner instance of the held
 * AppComponentImpl, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class DashboardProvider implements Provider {
    public final AppComponentImpl appComponent;


    public DashboardProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return this.appComponent.new DashboardSubcomponentFactory(null);
    }
}
