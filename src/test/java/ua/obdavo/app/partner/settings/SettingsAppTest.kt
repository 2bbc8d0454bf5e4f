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
        val home = logIn(email)
        home.tap(R.id.settingsItem)
        waitUntil { home.findViewById<View>(R.id.btnLogout)?.isShown == true }
        return home
    }

    /** Lets time pass: layout frames run and the buttons' 500 ms tap throttle is over. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The view with [id] inside this one. */
    fun <T : View> View.child(id: Int): T = findViewById<T>(id) ?: error("No view ${resources.getResourceName(id)}")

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
