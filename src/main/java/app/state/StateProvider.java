/*
 * Returns a new MenuConstants on each get(). The stateless factory is shared as the holder's
 * single INSTANCE.
 */
package app.state;

import javax.inject.Provider;

public final class StateProvider implements Provider {

    public static final class SingletonHolder {
        public static final StateProvider INSTANCE = new StateProvider();
    }

    @Override
    public Object get() {
        return new MenuConstants();
    }
}
