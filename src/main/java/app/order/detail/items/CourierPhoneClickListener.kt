/*
 * Debounces taps on the courier phone number and calls the item's onRemove callback only for taps
 * more than 500 ms apart.
 */
package app.order.detail.items

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class CourierPhoneClickListener(
    private val lastClickTime: Ref.LongRef,
    private val courierItem: CourierItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // clicks within 500 ms of the previous one are ignored
        if (SystemClock.elapsedRealtime() > lastClickTime.element + 500L) {
            courierItem.callback?.onRemove()
        }
        // Recorded even for ignored taps, so taps kept under 500 ms apart stay ignored.
        lastClickTime.element = SystemClock.elapsedRealtime()
    }
}
