package app.zendesk.session

import app.di.binding.ErrorLogger
import app.session.state.LogoutReason
import app.session.state.SessionStorage
import j0.j.c.c
import j0.j.c.p.f
import java.util.concurrent.atomic.AtomicBoolean

class SessionAwareCache(
    private val impl: SessionStorage,
    private val registry: f = f(),
    private val firebaseUserIdUseCases: ErrorLogger
) : SessionStorage by impl, c {

    private val loggedIn = AtomicBoolean(false)

    /**
     * loggedIn starts false, so a true result from isFirstLaunch publishes c.a.b here, while false
     * publishes nothing.
     */
    init {
        updateLoginState(impl.isFirstLaunch())
    }

    override fun setLogoutReason(reason: LogoutReason) {
        firebaseUserIdUseCases.recordMessage("")
        impl.setLogoutReason(reason)
        updateLoginState(false)
    }

    override fun saveSetting(key: String?, value: String?, debugMode: Boolean) {
        impl.saveSetting(
            key, value, debugMode
        )
        // Every save marks the session logged in; later saves publish nothing further.
        updateLoginState(true)
    }

    override fun o(observer: q0.b.b<in c.a>?) {
        registry.i.g.o(observer)
    }

    // Publishes a new state only when the login state actually flips.
    private fun updateLoginState(isLoggedIn: Boolean) {
        // Of concurrent callers, only one can publish a given flip.
        if (loggedIn.compareAndSet(!isLoggedIn, isLoggedIn)) {
            val state = if (isLoggedIn) c.a.b else c.a.c.a
            registry.g.d(state)
        }
    }
}
