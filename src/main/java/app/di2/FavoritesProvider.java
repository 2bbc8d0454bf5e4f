/*
 * Creates a new FavoritesSubcomponentFactory on every get() call as an inner instance of the held
 * HomeActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class FavoritesProvider implements Provider {
    public final AppComponentImpl.HomeActivityComponent component;

    public FavoritesProvider(AppComponentImpl.HomeActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new FavoritesSubcomponentFactory(null);
    }
}
