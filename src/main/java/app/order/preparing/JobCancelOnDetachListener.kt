/*
 * On the view's first detach from its window, unregisters itself and cancels the job; a null job
 * is ignored.
 */
package app.order.preparing

import android.view.View
import kotlinx.coroutines.Job

class JobCancelOnDetachListener(
    private val view: View,
    private val job: Job?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        job?.cancel()
    }

}
