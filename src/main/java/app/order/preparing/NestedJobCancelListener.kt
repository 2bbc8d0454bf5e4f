/*
 * Cancels the job at the first window detach and unregisters itself from the stored view;
 * attaching does nothing.
 */
package app.order.preparing

import android.view.View
import kotlinx.coroutines.Job

class NestedJobCancelListener(
    private val view: View,
    private val job: Job?
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        job?.cancel()
    }

    override fun onViewAttachedToWindow(view: View) = Unit
}
