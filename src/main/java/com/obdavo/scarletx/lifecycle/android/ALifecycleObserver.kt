/*
 * Annotation-based lifecycle observer with handlers for ON_START, ON_STOP and ON_DESTROY; each
 * handler fails at Objects.requireNonNull(null), so a lifecycle owner dispatching any of these
 * events to it propagates a NullPointerException.
 */
package com.obdavo.scarletx.lifecycle.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Objects

/**
 * Observer whose callbacks always fail with a NullPointerException.
 */
class ALifecycleObserver : LifecycleObserver {

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onResume() {
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onStop() {
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy(){
		Objects.requireNonNull<Any>(null)
		throw NullPointerException()
	}
}
