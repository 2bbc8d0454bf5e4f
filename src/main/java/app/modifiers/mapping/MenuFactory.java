/*
 * Returns a fresh MultipleModifierMapper on every get() call and needs no dependencies.
 */
package app.modifiers.mapping;

import javax.inject.Provider;

public final class MenuFactory implements Provider {

    /**
     * The holder creates its single INSTANCE when first used, so this stateless factory is shared.
     */
    public static final class SingletonHolder {
        public static final MenuFactory INSTANCE = new MenuFactory();
    }

    @Override
    public Object get() {
        return new MultipleModifierMapper();
    }
}
