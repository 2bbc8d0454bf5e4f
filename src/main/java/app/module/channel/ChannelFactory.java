/*
 * Wraps an OptionItemMapper, fetched from its provider at call time, in a new
 * OptionItemMapperHolder on each get().
 */
package app.module.channel;

import javax.inject.Provider;

public final class ChannelFactory implements Provider {
    public final Provider<OptionItemMapper> featureProvider;

    public ChannelFactory(Provider<OptionItemMapper> featureProvider) {
        this.featureProvider = featureProvider;
    }

    @Override
    public Object get() {
        return new OptionItemMapperHolder(featureProvider.get());
    }
}
