package app.order.preparing

import android.view.View
import kotlinx.coroutines.Job

class ViewJobCancelListener(
    val view: View,
    val job: Job?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // do nothing
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Removed first so the job is cancelled only once per attach.
        view.removeOnAttachStateChangeListener(this)
        // job is null when no lifecycle owner was found, so nothing runs.
        job?.cancel()
    }
}
