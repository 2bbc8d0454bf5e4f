/*
 * Bridges the process-wide Android lifecycle into a Scarlet Lifecycle whose state is delegated to
 * the supplied LifecycleRegistry. Constructing it registers an inner observer on
 * ProcessLifecycleOwner, which pushes Started into the registry on ON_START and Stopped with a
 * ShutdownReason on ON_STOP; subscribe forwards subscribers straight to the registry.
 */
package com.obdavo.scarletx.lifecycle.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.tinder.scarlet.Lifecycle as ScarletLifecycle
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry

class ApplicationResumedLifecycle(
	@JvmField val lifecycleRegistry: LifecycleRegistry
) : ScarletLifecycle by lifecycleRegistry {

	init {
		ProcessLifecycleOwner.get().lifecycle.addObserver(ALifecycleObserver())
	}

	override fun subscribe(observer: org.reactivestreams.Subscriber<in ScarletLifecycle.State>) = lifecycleRegistry
		.subscribe(observer)

	private inner class ALifecycleObserver : LifecycleObserver {

		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		fun onResume() {
			lifecycleRegistry.onNext(ScarletLifecycle.State.Started)
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		fun onStop() {
			lifecycleRegistry.onNext(ScarletLifecycle.State.Stopped.WithReason(
				ShutdownReason(1000, "App is paused")
			))
		}
	}
}
