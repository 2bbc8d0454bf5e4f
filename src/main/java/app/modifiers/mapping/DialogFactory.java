/*
 * Creates a new ModifierAdapterFactory on each get() call from a ResourceProvider and a
 * ModifierItemMapper, drawing both from providers at that moment. LayoutFactory in this package
 * builds that mapper type.
 */
package app.modifiers.mapping;

import app.common.ResourceProvider;
import javax.inject.Provider;

public final class DialogFactory implements Provider {
    public final Provider<ResourceProvider> dialogEngineProvider;
    public final Provider<ModifierItemMapper> dialogLayoutProvider;

    public DialogFactory(
            Provider<ResourceProvider> dialogEngineProvider, Provider<ModifierItemMapper> dialogLayoutProvider) {
        this.dialogEngineProvider = dialogEngineProvider;
        this.dialogLayoutProvider = dialogLayoutProvider;
    }

    @Override
    public Object get() {
        return new ModifierAdapterFactory(
                dialogEngineProvider.get(),
                dialogLayoutProvider.get()
        );
    }
}
