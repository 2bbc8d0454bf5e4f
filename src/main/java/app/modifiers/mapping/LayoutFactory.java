/*
 * Produces a new ModifierItemMapper on each get() call, resolving its ResourceProvider at that
 * moment rather than when the factory is constructed.
 */
package app.modifiers.mapping;

import app.common.ResourceProvider;
import javax.inject.Provider;

public final class LayoutFactory implements Provider {
    public final Provider<ResourceProvider> engineProvider;

    public LayoutFactory(Provider<ResourceProvider> engineProvider) {
        this.engineProvider = engineProvider;
    }

    @Override
    public Object get() {
        return new ModifierItemMapper(engineProvider.get());
    }
}
