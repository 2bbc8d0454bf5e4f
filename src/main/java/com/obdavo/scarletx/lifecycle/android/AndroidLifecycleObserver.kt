/*
 * Annotation-based lifecycle observer with handlers for ON_RESUME, ON_PAUSE and ON_DESTROY; every
 * handler fails at Objects.requireNonNull(null), so dispatching any of these events through a
 * lifecycle owner propagates a NullPointerException to its caller.
 */
package com.obdavo.scarletx.lifecycle.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Objects

/**
 * Observer whose callbacks always fail with a NullPointerException.
 */
class AndroidLifecycleObserver : LifecycleObserver {

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume() {
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause() {
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy(){
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}
}
