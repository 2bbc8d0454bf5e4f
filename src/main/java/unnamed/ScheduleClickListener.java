/*
 * Click handler for the schedule screen. Kinds 0 and 1 both send Event.Refresh to the fragment's
 * view model, each behind a 500 ms debounce recorded in a caller-supplied Ref.LongRef, so the two
 * kinds behave alike.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import app.di.factories.payment.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ua.obdavo.app.partner.ui.home.settings.schedule.ScheduleFragment;

public final class ScheduleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object lastClick;
    public final Object fragment;

    // Clicks that come within 500 ms of the previous one are ignored.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                // Example: with the mark at 3,000 ms, a tap at 3,600 passes since 3,600 > 3,500,
                // while a tap at 3,400 is dropped but still moves the mark to 3,400.
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    ScheduleFragment fragment = (ScheduleFragment) this.fragment;
                    int defaultDay = ScheduleFragment.DEFAULT_INDEX;
                    fragment.getViewModel().setEvent(Event.Refresh.INSTANCE);
                }
                // Must follow the check: writing the mark first would compare each click against
                // itself and drop every one.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 1: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    ScheduleFragment fragment = (ScheduleFragment) this.fragment;
                    int defaultDay = ScheduleFragment.DEFAULT_INDEX;
                    fragment.getViewModel().setEvent(Event.Refresh.INSTANCE);
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            default:
                throw null;
        }
    }

    public ScheduleClickListener(int kind, Object lastClick, Object fragment) { this.kind = kind; this.lastClick = lastClick; this.fragment = fragment; }
}
