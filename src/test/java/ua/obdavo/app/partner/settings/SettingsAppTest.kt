package ua.obdavo.app.partner.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest

/** The settings tests start the app, log in and open the settings item of the bottom bar. */
abstract class SettingsAppTest : AppTest() {

    fun openSettings(email: String): Activity {
        val login = follow(launchApp())
        login.type(R.id.etEmail, email)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        val home = follow(login)
        home.tap(R.id.settingsItem)
        waitUntil { home.findViewById<View>(R.id.btnLogout)?.isShown == true }
        return home
    }

    /** Lets time pass: layout frames run and the buttons' 500 ms tap throttle is over. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    fun Activity.tap(id: Int) = view<View>(id).tap()

    fun View.tap() {
        settle()
        performClick()
        settle()
    }

    /** Turns the wheel to [value] as a user does (the change reaches the picker's listener). */
    fun NumberPicker.pick(value: Int) {
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }
            .invoke(this, value, true)
        settle()
    }
}
