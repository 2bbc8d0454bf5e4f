/*
 * Pairs a SingleModifierMapper and a MultipleModifierMapper into a new ModifierMapperPair on every
 * get() call. ToolbarFactory and MenuFactory in this package build those two mapper types without
 * dependencies.
 */
package app.modifiers.mapping;

import javax.inject.Provider;

public final class RendererFactory implements Provider {
    public final Provider<SingleModifierMapper> paintProvider;
    public final Provider<MultipleModifierMapper> measureProvider;

    public RendererFactory(Provider<SingleModifierMapper> paintProvider, Provider<MultipleModifierMapper> measureProvider) {
        this.paintProvider = paintProvider;
        this.measureProvider = measureProvider;
    }

    @Override
    public Object get() {
        return new ModifierMapperPair(paintProvider.get(), measureProvider.get());
    }
}
