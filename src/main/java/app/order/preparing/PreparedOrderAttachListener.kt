/*
 * Waits for a prepared-order row's view to first attach, unregisters itself and starts the row's
 * timer job. If the root is still attached, it adds a one-shot detach listener that cancels the
 * job. Otherwise it cancels the job immediately.
 */
package app.order.preparing

import android.view.View
import ua.obdavo.app.partner.databinding.ItemPreparedOrderBinding

class PreparedOrderAttachListener(
    private val view: View,
    private val item: PreparedOrderItem,
    private val binding: ItemPreparedOrderBinding
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        val job = PreparedOrderItem.startTimer(item, binding)

        val root = binding.root
        if (root.isAttachedToWindow) {
            // This listener removes itself and cancels the job on the first detach, so the job
            // cannot outlive this attachment.
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    root.removeOnAttachStateChangeListener(this)
                    job?.cancel()
                }
            })
        } else {
            job?.cancel()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
