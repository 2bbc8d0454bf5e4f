/*
 * Cancels the given job, if any, on the view's first detach and then unregisters itself. Attach
 * events are ignored.
 */
package app.order.preparing

import android.view.View
import kotlinx.coroutines.Job

class ViewJobCancelListener(
    private val view: View,
    private val job: Job?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        job?.cancel()
    }
}
