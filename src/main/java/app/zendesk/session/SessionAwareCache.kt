/*
 * Wraps a SessionStorage, forwarding its calls, and publishes login status as a Scarlet Lifecycle
 * stream through the registry. Setting a logout reason publishes Stopped.AndAborted, and saving a
 * setting publishes Started. An AtomicBoolean holds the last published state, so repeated calls in
 * the same direction publish nothing.
 */
package app.zendesk.session

import app.di.binding.ErrorLogger
import app.session.state.LogoutReason
import app.session.state.SessionStorage
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import java.util.concurrent.atomic.AtomicBoolean

class SessionAwareCache(
    private val impl: SessionStorage,
    private val registry: LifecycleRegistry = LifecycleRegistry(),
    private val firebaseUserIdUseCases: ErrorLogger
) : SessionStorage by impl, Lifecycle by registry {

    /**
     * Only the compareAndSet in updateLoginState changes this flag.
     */
    private val loggedIn = AtomicBoolean(false)

    /**
     * loggedIn starts false, so a true result from hasAccessToken publishes Started here, while false
     * publishes nothing.
     */
    init {
        updateLoginState(impl.hasAccessToken())
    }

    override fun setLogoutReason(reason: LogoutReason) {
        firebaseUserIdUseCases.recordMessage("")
        impl.setLogoutReason(reason)
        // The stop is published after the reason is stored in impl.
        updateLoginState(false)
    }

    override fun saveSetting(key: String?, value: String?, debugMode: Boolean) {
        impl.saveSetting(
            key, value, debugMode
        )
        // Any saved setting counts as logging in, whatever its key.
        updateLoginState(true)
    }

    override fun subscribe(observer: org.reactivestreams.Subscriber<in Lifecycle.State>?) {
        registry.subscribe(observer)
    }

    // Publishes a new state only when the login state actually flips.
    private fun updateLoginState(isLoggedIn: Boolean) {
        // With the flag false, a true call swaps false for true and publishes Started; a second
        // true call finds no false to swap and publishes nothing.
        if (loggedIn.compareAndSet(!isLoggedIn, isLoggedIn)) {
            val state = if (isLoggedIn) Lifecycle.State.Started else Lifecycle.State.Stopped.AndAborted
            registry.onNext(state)
        }
    }
}
