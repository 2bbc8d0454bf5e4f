/*
 * Creates a new SearchSubcomponentFactory on every get() call as an inner instance of the held
 * LoginActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class SearchProvider implements Provider {
    public final AppComponentImpl.LoginActivityComponent component;


    public SearchProvider(AppComponentImpl.LoginActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new SearchSubcomponentFactory(null);
    }
}
