/*
 * Checks through the app's dependency graph that logging out wipes the session. One test seeds a
 * handled order and an accepted period, then calls the logout use case directly. The other expires
 * the token on the backend and fires a supplier refresh, so that the 401 answer drives the logout.
 * Both then compare the stored preferences and the session state flow.
 */
package app.di2

import app.session.state.LogoutReason
import app.session.state.SessionState
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest

/** Log-out through the app's object graph (this package sees AppComponentImpl's providers). */
class LogoutTest : AppTest() {

    private val graph get() = app.appComponent as AppComponentImpl

    /**
     * Logs in through the login screen, consumes the activity it starts, and checks that an access
     * token was stored.
     */
    private fun logIn() {
        val login = follow(launchApp())
        login.type(R.id.etEmail, backend.singleLocationEmail)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        nextStarted(login)
        assertNotNull(session.getString("access_token", null))
    }

    @Test
    fun logOutClearsTheSession() {
        logIn()
        val storage = graph.sessionStorageProvider.get()
        val orderId = backend.orderIds().first()
        // Its new-order dialog handled (HomeEvent.SaveHandledNewOrder).
        storage.markNewOrderHandled(orderId)
        // A period the banner's "yes" kept as accepted.
        session.edit().putString("accepted_end_period_key", "{}").putString("accepted_end_period_date_key", "null").commit()

        // runBlocking waits for the suspend use case to finish, so the asserts below see its final
        // result.
        runBlocking { graph.logoutUseCaseProvider.get().invoke(LogoutReason.USER) }

        assertNull(session.getString("access_token", null))
        assertEquals(-1L, session.getLong("partner_id", -1))
        assertEquals(SessionState.SignedOut(LogoutReason.USER), storage.observeSessionState().value)
        assertFalse(session.contains("accepted_end_period_key") || session.contains("accepted_end_period_date_key"))
        assertFalse(storage.isNewOrderHandled(orderId))
    }

    @Test
    fun anAnswer401LogsOut() {
        logIn()
        backend.expireSession()

        // Any call with the expired token: here the supplier refresh.
        thread { runBlocking { graph.supplierRepositoryProvider.get().getSuppliers(true) } }

        val state = graph.sessionStorageProvider.get().observeSessionState()
        // The state flow is polled rather than awaited, since the logout happens on the other
        // thread.
        waitUntil { state.value is SessionState.SignedOut }
        assertEquals(SessionState.SignedOut(LogoutReason.TOKEN_EXPIRED), state.value)
        assertNull(session.getString("access_token", null))
    }
}
