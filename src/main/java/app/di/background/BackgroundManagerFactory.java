/*
 * Builds a new BackgroundManagerImpl on each get() call and needs no inputs.
 */
package app.di.background;

import ua.obdavo.app.partner.managers.background.BackgroundManagerImpl;

public final class BackgroundManagerFactory implements javax.inject.Provider {
    @Override public Object get() {
        return new BackgroundManagerImpl();
    }

    public static final class BackgroundManagerFactoryHolder {
        /**
         * Created on first access to the holder class; class initialization runs only once.
         */
        public static final BackgroundManagerFactory INSTANCE = new BackgroundManagerFactory();
    }
}
