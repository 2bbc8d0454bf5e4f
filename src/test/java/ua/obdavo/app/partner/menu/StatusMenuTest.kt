/*
 * Drives a StatusButton placed alone in a themed activity. It opens the status pop-up twice and
 * checks the three offered labels. It then picks the status the button already holds, and after
 * that a different one. The callback should record only the different pick.
 */
package ua.obdavo.app.partner.menu

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.orders.model.ItemAvailability
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.utils.widget.StatusButton

/** The status pop-up of a category, item, modifier group or modifier. */
class StatusMenuTest : MenuScreens() {

    @Test
    fun theStatusMenuOffersThreeChoicesAndReportsOnlyAChange() {
        val activity = launch(Intent(app, AppCompatActivity::class.java))
        activity.setTheme(R.style.Theme_RocketPartner)
        val button = StatusButton(activity, null)
        activity.setContentView(button)
        // UNAVAILABLE is set first, so the first pick below matches the current status and the
        // second pick differs from it.
        button.status = ItemAvailability.UNAVAILABLE
        val chosen = mutableListOf<ItemAvailability>()

        button.showStatusMenu { chosen += it }
        assertEquals(listOf("Available", "Unavailable", "Unavailable until tomorrow"), popupChoices())
        activity.pick(R.string.unavailable)
        button.showStatusMenu { chosen += it }
        activity.pick(R.string.unavailable_until_tomorrow)

        assertEquals(listOf(ItemAvailability.UNAVAILABLE_TILL_TOMORROW), chosen)
        // The button shows what it is given, not what was picked.
        assertEquals("Unavailable", button.text.toString())
    }
}
