/*
 * Covers the login screen from app launch: valid credentials store a session and start Home,
 * malformed input is rejected without a server call, a server rejection shows as a toast, and the
 * forgot-password flow reaches its success screen. Each test reaches the screen through
 * follow(launchApp()), types and clicks, then checks started intents, the session preferences and
 * the backend's request log.
 */
package ua.obdavo.app.partner.login

import android.app.Activity
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest

class LoginTest : AppTest() {

    private fun loginScreen(): Activity = follow(launchApp())

    private fun Activity.logIn(email: String, password: String) {
        type(R.id.etEmail, email)
        type(R.id.etPassword, password)
        click(R.id.btnLogin)
    }

    @Test
    fun goodCredentialsStoreTheSessionAndOpenHome() {
        val login = loginScreen()
        login.logIn(backend.singleLocationEmail, backend.password)

        val home = nextStarted(login)

        assertEquals("ua.obdavo.app.partner.ui.home.HomeActivity", home.component!!.className)
        // The session preferences must hold an access token and the backend account's partner id,
        // 501.
        assertNotNull(session.getString("access_token", null))
        assertEquals(501L, session.getLong("partner_id", -1))
    }

    @Test
    fun badInputShowsTheFieldErrors() {
        val login = loginScreen()
        login.logIn("not-an-email", "short")

        assertEquals(login.getString(R.string.warn_invalid_email), login.view<TextInputLayout>(R.id.tilEmail).error)
        assertEquals(login.getString(R.string.warn_invalid_password), login.view<TextInputLayout>(R.id.tilPassword).error)
        // The only request is the startup one made at launch, so the malformed email and short
        // password never reach the server.
        assertEquals(listOf("GET /startup_info"), backend.requestLines())
    }

    @Test
    fun wrongCredentialsShowTheServersError() {
        val login = loginScreen()
        login.logIn(backend.singleLocationEmail, "wrong-password")

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast())
        // A rejected login starts no activity and stores no token.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(session.getString("access_token", null))
    }

    @Test
    fun forgotPasswordReachesTheSuccessScreen() {
        val login = loginScreen()
        login.click(R.id.btnPasswordForget)
        login.type(R.id.etEmail, backend.singleLocationEmail)
        login.click(R.id.btnSendNewPassword)

        waitUntil { login.findViewById<TextView>(R.id.tvTitle)?.isShown == true }
        assertEquals(login.getString(R.string.forgot_password_success_title), login.view<TextView>(R.id.tvTitle).text)
        // The reset request must be the last one the backend received.
        assertEquals("POST /partner/password", backend.requestLines().last())
    }

    @Test
    fun logInAfterComingBackFromForgotPasswordOpensHomeOnce() {
        val login = loginScreen()
        login.click(R.id.btnPasswordForget)
        (login as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
        login.logIn(backend.singleLocationEmail, backend.password)

        nextStarted(login)
        idle()
        // Once the first Home start has been taken, no second start is queued, so Home opens
        // exactly once.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
