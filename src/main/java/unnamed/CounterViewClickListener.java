/*
 * Click handler that forwards a tap to a CounterView callback: kind 0 calls its
 * onIncrementListener and kind 1 its onDecrementListener.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ua.obdavo.app.partner.utils.widget.CounterView;

public final class CounterViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object counterView;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The listener field is read on each click, so one assigned after this handler is
                // attached is still used; while it is null the tap does nothing.
                Function0<Unit> listener = ((CounterView) counterView).onIncrementListener;
                if (listener != null) { listener.invoke(); }
                break;
            }
            case 1: {
                Function0<Unit> listener = ((CounterView) counterView).onDecrementListener;
                if (listener != null) { listener.invoke(); }
                break;
            }
            default:
                throw null;
        }
    }

    public CounterViewClickListener(int kind, Object counterView) { this.kind = kind; this.counterView = counterView; }
}
