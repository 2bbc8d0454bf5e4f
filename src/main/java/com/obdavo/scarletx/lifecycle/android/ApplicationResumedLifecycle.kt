package com.obdavo.scarletx.lifecycle.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import j0.j.c.c
import j0.j.c.i
import j0.j.c.p.f

/**
 * Process-wide lifecycle: events follow the whole app entering or leaving the foreground, not a
 * single activity.
 */
class ApplicationResumedLifecycle(
	private val lifecycleRegistry: f
) : c {

	init {
		// addObserver must run on the main thread, so this class must be constructed there.
		ProcessLifecycleOwner.get().lifecycle.addObserver(ALifecycleObserver())
	}

	override fun o(observer: q0.b.b<in c.a>) = lifecycleRegistry
		.i
		.g
		.o(observer)

	private inner class ALifecycleObserver : LifecycleObserver {

		// Bound to ON_START despite the method name.
		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		fun onResume() {
			lifecycleRegistry.g.d(c.a.b.a)
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		fun onStop() {
			lifecycleRegistry.g.d(c.a.c_2.b(
				i(1000, "App is paused")
			))
		}
	}
}
