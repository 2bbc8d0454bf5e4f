/*
 * One-argument Kotlin function that ignores the incoming State apart from a null check and returns
 * a new one. Kinds 0 to 2 return an Error carrying the stored flag and one of three
 * period-validation message ids; kind 3 returns Data carrying the flag.
 */
package unnamed;

import app.di.factories.payment.gateway.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ua.obdavo.app.partner.R;

public final class PeriodErrorMapper extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    /**
     * Copied into every result unchanged, so the new state keeps it whichever kind runs.
     */
    public final boolean flag;

    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0:
                // A null state throws here even though its content is never read.
                Intrinsics.checkNotNullParameter((State) state, "$receiver");
                return new State.Error(flag, R.string.period_to_less_from_error);
            case 1:
                Intrinsics.checkNotNullParameter((State) state, "$receiver");
                return new State.Error(flag, R.string.period_less_15_error);
            case 2:
                Intrinsics.checkNotNullParameter((State) state, "$receiver");
                return new State.Error(flag, R.string.period_intersect_error);
            case 3:
                Intrinsics.checkNotNullParameter((State) state, "$receiver");
                return new State.Data(flag);
            default:
                throw null;
        }
    }

    public PeriodErrorMapper(int kind, boolean flag) { super(1); this.kind = kind; this.flag = flag; }
}
