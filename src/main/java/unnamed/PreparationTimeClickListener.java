/*
 * Click handler for the preparation time screen, debounced by 500 ms through a caller-supplied
 * Ref.LongRef. Kind 0 sends Event.Initialize to the fragment's view model, and kind 1 pops the
 * parent fragment manager's back stack.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.main.android.client.presentation.features.preparation.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment;

public final class PreparationTimeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object lastClick;
    public final Object fragment;
    public final Object third;
    public final Object fourth;

    // Clicks that come within 500 ms of the previous one are ignored.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                // Example: with the mark at 5,000 ms, a tap at 5,501 passes since 5,501 > 5,500; a
                // tap at 5,500 is dropped.
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SelectPreparationTimeFragment fragment = (SelectPreparationTimeFragment) this.fragment;
                    int selectedTime = SelectPreparationTimeFragment.DEFAULT_VALUE;
                    fragment.getViewModel().setEvent(Event.Initialize.INSTANCE);
                }
                // The mark is taken after the event is sent, so time spent in setEvent falls
                // inside the next window.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 1: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // Pops the back stack.
                    FragmentManager fm = ((SelectPreparationTimeFragment) fragment).getParentFragmentManager();
                    // popBackStack only enqueues the pop, which runs later on the main thread, so
                    // the fragment is still present when onClick returns.
                    fm.popBackStack();
                }
                // Each tap within 500 ms of the previous one is dropped, so a burst of back taps
                // pops a single entry.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            default:
                throw null;
        }
    }

    public PreparationTimeClickListener(int kind, Object lastClick, Object fragment, Object third, Object fourth) {
        this.kind = kind; this.lastClick = lastClick; this.fragment = fragment; this.third = third; this.fourth = fourth;
    }
}
