package ua.obdavo.app.partner.utils

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click unless the previous click on this view came within [intervalMs]; every
 * click, run or not, restarts the interval (as the app's compiled click listeners do).
 */
fun View.onThrottleClick(intervalMs: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now > lastClick + intervalMs) action(view)
        lastClick = SystemClock.elapsedRealtime()
    }
}
