/*
 * Creates a new CheckoutSubcomponentFactory on every get() call as an inner instance of the held
 * LoginActivityComponent, passing null to its constructor.
 */
package app.di2;

import javax.inject.Provider;

public class CheckoutProvider implements Provider {
    public final AppComponentImpl.LoginActivityComponent component;

    public CheckoutProvider(AppComponentImpl.LoginActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new CheckoutSubcomponentFactory(null);
    }
}
