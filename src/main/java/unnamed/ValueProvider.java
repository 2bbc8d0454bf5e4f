/*
 * No-argument Kotlin function that returns, for kind 0 or 1, the same object reference it was
 * built with; any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueProvider extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1:
                return value;
            default:
                throw null;
        }
    }

    public ValueProvider(int kind, Object value) { super(0); this.kind = kind; this.value = value; }
}
