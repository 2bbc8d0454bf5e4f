/*
 * Creates a new VouchersSubcomponentFactory on every get() call as an inner instance of the held
 * HomeActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class VouchersProvider implements Provider {
    public final AppComponentImpl.HomeActivityComponent component;

    public VouchersProvider(AppComponentImpl.HomeActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new VouchersSubcomponentFactory(null);
    }
}
