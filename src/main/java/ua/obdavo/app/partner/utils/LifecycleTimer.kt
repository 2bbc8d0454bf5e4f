/*
 * Keeps one java.util.Timer in step with an observed lifecycle: resume cancels any earlier timer
 * and stores a new one in the shared field, and pause cancels and purges it.
 */
package ua.obdavo.app.partner.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask

class LifecycleTimer : LifecycleObserver {

    var timer: Timer? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        // The field still holds the cancelled timer afterwards; cancelling it again on resume does
        // nothing.
        timer?.cancel()
        timer?.purge()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        timer?.cancel()
        timer?.purge()
        Timer().also { timer = it }.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Fails on every tick: no action is attached
                throw NullPointerException()
            }
        }, 0, 0)
    }

}
