/*
 * One-shot attach listener that starts the order timer the first time the view attaches and
 * cancels that timer on the next detach.
 */
package app.order.preparing

import android.view.View
import ui.binding.FrameImageTextHolder

class SetupTimerOnAttachListener(
    val view: View,
    val item: NewOrderIdleItem,
    val binding: FrameImageTextHolder
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removed first so the timer starts only once, even if the view attaches again later.
        view.removeOnAttachStateChangeListener(this)
        val job = NewOrderIdleItem.setupTimer(item, binding)
        if (binding.root.isAttachedToWindow) {
            // This anonymous listener removes itself on detach so that it cancels the job only
            // once. If the view is already detached when the timer is created, the job is
            // cancelled right away instead.
            binding.root.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // do nothing
                }

                override fun onViewDetachedFromWindow(v: View) {
                    binding.root.removeOnAttachStateChangeListener(this)
                    job?.cancel()
                }
            })
        } else {
            job?.cancel()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // do nothing
    }
}
