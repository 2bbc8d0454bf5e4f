/*
 * Click handler for the order detail screen that, behind a 500 ms debounce, sends one of three
 * intents to the fragment's order view model: refresh for kind 0, close for kind 1, and a main
 * action for kind 2. The debounce state is a Kotlin Ref.LongRef supplied by the creator and
 * holding the last click time from SystemClock.elapsedRealtime. Listeners built with the same ref
 * share one window.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import app.di.ui.OrderDetailIntent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment;

public final class DebouncedOrderDetailClickListener implements View.OnClickListener {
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
                // The test is strict, and the stored time moves on ignored clicks too. With a mark
                // at 10,000 ms, a tap at 10,500 fails 10,500 > 10,500 and moves the mark to
                // 10,500, so a tap at 10,900 is ignored as well. Only a gap of more than 500 ms
                // with no taps lets a click through.
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    OrderDetailFragment fragment = (OrderDetailFragment) this.fragment;
                    int defaultExpandedGroup = OrderDetailFragment.DEFAULT_EXPANDED_GROUP;
                    fragment.getOrderViewModel().setEvent(OrderDetailIntent.RefreshIntent.INSTANCE);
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
                    OrderDetailFragment fragment = (OrderDetailFragment) this.fragment;
                    int defaultExpandedGroup = OrderDetailFragment.DEFAULT_EXPANDED_GROUP;
                    fragment.getOrderViewModel().setEvent(OrderDetailIntent.CloseIntent.INSTANCE);
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 2: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    OrderDetailFragment fragment = (OrderDetailFragment) this.fragment;
                    int defaultExpandedGroup = OrderDetailFragment.DEFAULT_EXPANDED_GROUP;
                    fragment.getOrderViewModel().setEvent(new OrderDetailIntent.MainActionIntent(false, 1));
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            default:
                throw null;
        }
    }

    public DebouncedOrderDetailClickListener(int kind, Object lastClick, Object fragment) { this.kind = kind; this.lastClick = lastClick; this.fragment = fragment; }
}
