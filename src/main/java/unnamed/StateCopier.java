/*
 * Shared one-argument functions that copy a HistoryState, keeping its paging data and setting its
 * second copy argument to false (DEFAULT, kind 0) or true (ALTERNATE, kind 1).
 */
package unnamed;

import app.partner.history.HistoryState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateCopier extends Lambda<Object> implements Function1<Object, Object> {
    public static final StateCopier DEFAULT = new StateCopier(0);
    public static final StateCopier ALTERNATE = new StateCopier(1);

    public final int kind;

    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((HistoryState) state, "$receiver");
                // The input is left as is and a new state is returned; a null state fails
                // checkNotNullParameter first.
                return ((HistoryState) state).copy(((HistoryState) state).getPagingData(), false);
            case 1:
                Intrinsics.checkNotNullParameter((HistoryState) state, "$receiver");
                return ((HistoryState) state).copy(((HistoryState) state).getPagingData(), true);
            default:
                throw null;
        }
    }

    public StateCopier(int kind) { super(1); this.kind = kind; }
}
