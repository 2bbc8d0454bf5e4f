/*
 * Creates a new FiltersSubcomponentFactory on every get() call as an inner instance of the held
 * AppComponentImpl, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class FiltersProvider implements Provider {
    public final AppComponentImpl appComponent;

    public FiltersProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return this.appComponent.new FiltersSubcomponentFactory(null);
    }
}
