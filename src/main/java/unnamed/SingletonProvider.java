/*
 * Shared no-argument functions returning a HistoryEffect singleton: DEFAULT yields the scroll-up
 * effect and ALTERNATE the scroll-down effect.
 */
package unnamed;

import app.partner.history.HistoryEffect;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonProvider extends Lambda<Object> implements Function0<Object> {
    /**
     * Both instances are built once when the class loads, so every caller gets the same two
     * objects.
     */
    public static final SingletonProvider DEFAULT = new SingletonProvider(0);
    public static final SingletonProvider ALTERNATE = new SingletonProvider(1);

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return HistoryEffect.ScrollUpEffect.INSTANCE;
            case 1: return HistoryEffect.ScrollDownEffect.INSTANCE;
            default:
                throw null;
        }
    }

    public SingletonProvider(int kind) { super(0); this.kind = kind; }
}
