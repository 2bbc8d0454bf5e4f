/*
 * Supplies a new OptionItemMapper on every get() with no inputs. The holder class keeps one shared
 * instance of this factory.
 */
package app.module.channel;

import javax.inject.Provider;

public final class FeatureProvider implements Provider {

    public static final class SingletonHolder {
        public static final FeatureProvider INSTANCE = new FeatureProvider();
    }

    @Override
    public Object get() {
        return new OptionItemMapper();
    }
}
