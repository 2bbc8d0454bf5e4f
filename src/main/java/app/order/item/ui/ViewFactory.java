/*
 * Creates a SupplierItemViewModel from a food use case, a modifier scheme lookup, a
 * ModifierAdapterFactory and a ModifierMapperPair. The last two are the types that DialogFactory
 * and RendererFactory build in the modifiers mapping package, so a request here can run those
 * factories through their providers. Every get() resolves the four providers in argument order and
 * constructs a new view model.
 */
package app.order.item.ui;

import app.modifiers.mapping.ModifierAdapterFactory;
import app.modifiers.mapping.ModifierMapperPair;
import app.partner.usecases.FoodUseCase;
import app.partner.usecases.GetModifierSchemesUseCase;
import javax.inject.Provider;

public final class ViewFactory implements Provider {
    public final Provider<FoodUseCase> contextProvider;
    public final Provider<GetModifierSchemesUseCase> controllerProvider;
    public final Provider<ModifierAdapterFactory> layoutProvider;
    public final Provider<ModifierMapperPair> styleProvider;

    public ViewFactory(
            Provider<FoodUseCase> contextProvider, Provider<GetModifierSchemesUseCase> controllerProvider,
            Provider<ModifierAdapterFactory> layoutProvider, Provider<ModifierMapperPair> styleProvider) {
        this.contextProvider = contextProvider;
        this.controllerProvider = controllerProvider;
        this.layoutProvider = layoutProvider;
        this.styleProvider = styleProvider;
    }

    @Override
    public Object get() {
        return new SupplierItemViewModel(
                contextProvider.get(),
                controllerProvider.get(),
                layoutProvider.get(),
                styleProvider.get()
        );
    }
}
