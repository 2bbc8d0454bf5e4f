/*
 * Tracks whether the whole app process is in the background by observing the process-wide
 * lifecycle: ON_STOP sets the flag, ON_START clears it, and isEnabled returns it.
 */
package ua.obdavo.app.partner.managers.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.background.Toggle

internal class BackgroundManagerImpl : Toggle {

    /**
     * Starts true, so isEnabled reports background until the first ON_START arrives.
     */
    private var inBackground = true

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onMoveToBackground() {
                    inBackground = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onMoveToForeground() {
                    inBackground = false
                }
            }
        )
    }

    override fun isEnabled(): Boolean = inBackground
}
