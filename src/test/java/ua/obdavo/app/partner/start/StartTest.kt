/*
 * Tests the three ways the app leaves its splash screen when launched as the home screen launches
 * it. On a fresh install it goes to login; a backend minimal version above the app's shows the
 * update dialog and starts nothing; a stored token goes straight to home. The first test also
 * checks what the startup initializers set up before any screen: the notification channels and the
 * logging tree.
 */
package ua.obdavo.app.partner.start

import android.app.NotificationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.login.LoginActivity
import ua.obdavo.app.partner.ui.splash.SplashActivity

class StartTest : AppTest() {

    @Test
    fun freshInstallReachesLogin() {
        val splash = launchApp()
        assertTrue(splash is SplashActivity)
        // The startup initializers ran before: the notification channels exist.
        assertEquals(
            setOf("default", "zendesk", "orders.new", "couriers.new").map { "obdavo.partner.chanel.$it" }.toSet(),
            app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet()
        )
        // The log tree is planted too: messages reach the system log, long ones in 4000-character
        // chunks (distinct: each test's start plants it again in the same Timber).
        val long = "x".repeat(4500)
        Timber.tag("StartTest").i("short")
        Timber.tag("StartTest").i(long)
        assertEquals(
            listOf("StartTest: short", "StartTest: $long".take(4000), "StartTest: $long".drop(4000)),
            ShadowLog.getLogsForTag("StartTest").map { it.msg }.distinct()
        )

        // follow() waits for the splash to start its next activity and launches it.
        val login = follow(splash)

        assertTrue(login is LoginActivity)
        assertTrue(login.view<TextView>(R.id.etEmail).isShown)
        assertTrue(login.view<TextView>(R.id.etPassword).isShown)
    }

    @Test
    fun tooOldVersionShowsUpdateDialog() {
        // The backend now requires a version above the app's.
        backend.minimalPartnerVersion = "99.0.0"

        val splash = launchApp()
        waitUntil { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            splash.getString(R.string.alert_update_app_msg, "1.16.0"),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // Splash starts no activity while the update dialog is shown.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun storedTokenGoesHome() {
        // Stored before launch, the token makes the splash skip the login screen.
        session.edit().putString("access_token", "token").commit()

        val next = nextStarted(launchApp())

        assertEquals("ua.obdavo.app.partner.ui.home.HomeActivity", next.component!!.className)
    }
}
