/*
 * Defers starting a preparing-order ticker until the root is attached, then hands the job to a
 * listener, or cancels it if the root has already detached.
 */
package app.order.preparing

import android.view.View
import ua.obdavo.app.partner.databinding.ItemPreparingOrderBinding

class TimerAttachListener(
    private val view: View,
    private val item: PreparingOrderItem,
    private val binding: ItemPreparingOrderBinding
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes this one-shot, so a later reattach does not start a second
        // ticker.
        this.view.removeOnAttachStateChangeListener(this)
        val job = PreparingOrderItem.startTicker(item, binding)
        val rootView = binding.root
        if (!rootView.isAttachedToWindow) {
            job?.cancel()
        } else {
            rootView.addOnAttachStateChangeListener(ViewJobCancelListener(rootView, job))
        }
    }

    override fun onViewDetachedFromWindow(view: View) = Unit

}
