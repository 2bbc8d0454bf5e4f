/*
 * Shared one-argument functions that return a modified copy of a FilterState through copy$default.
 * DEFAULT and ALTERNATE pass the same bit mask and differ only in the fifth argument, false or
 * true.
 */
package unnamed;

import app.filter.state.FilterState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlagStateCopier extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Stateless singletons, one per kind, so callers share them instead of allocating new ones.
     */
    public static final FlagStateCopier DEFAULT = new FlagStateCopier(0);
    public static final FlagStateCopier ALTERNATE = new FlagStateCopier(1);

    public final int kind;

    @Override
    public final Object invoke(Object filterState) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((FilterState) filterState, "$receiver");
                // A null state fails checkNotNullParameter before any copy is made.
                return FilterState.copy$default((FilterState) filterState, null, false, false, false, false, null, null, null, null, 495);
            case 1:
                Intrinsics.checkNotNullParameter((FilterState) filterState, "$receiver");
                return FilterState.copy$default((FilterState) filterState, null, false, false, false, true, null, null, null, null, 495);
            default:
                throw null;
        }
    }

    public FlagStateCopier(int kind) { super(1); this.kind = kind; }
}
