package ua.obdavo.app.partner.settings

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R

class MultiLocationSettingsTest : SettingsAppTest() {

    private fun Activity.row(title: String): View {
        val list = view<RecyclerView>(R.id.rvLocations)
        waitUntil { list.childCount > 0 }
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text == title }
    }

    /** Taps the row's status and the one item of the pop-up it opens (pause or resume). */
    private fun Activity.chooseInStatusPopup(title: String, status: Int) {
        row(title).findViewById<View>(status).tap()
        val popup = shadowOf(app).latestPopupWindow
        val items = popup.contentView as? ListView ?: popup.contentView.findViewById(android.R.id.list)
            ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as ListView
        items.performItemClick(null, 0, 0)
        settle()
    }

    @Test
    fun locationsArePausedAndResumedOneByOneTheirScheduleOpensAndNotificationsSwitch() {
        val home = openSettings(backend.multiLocationEmail)

        home.chooseInStatusPopup("Pizza Dim Podil", R.id.vOpenGroup)
        waitUntil { backend.supplierScheduleState(1002) == "paused" }
        assertTrue(backend.requestLines().any { it.startsWith("PUT /partner/suppliers/1002?closed_until=") })
        waitUntil { home.row("Pizza Dim Podil").findViewById<View>(R.id.vPausedGroup).visibility == View.VISIBLE }

        home.chooseInStatusPopup("Pizza Dim Obolon", R.id.tvPaused)
        waitUntil { backend.supplierScheduleState(1004) == "open" }
        waitUntil { home.row("Pizza Dim Obolon").findViewById<View>(R.id.vOpenGroup).visibility == View.VISIBLE }

        val notifications = home.view<View>(R.id.switchEnableNotifications)
        notifications.tap()
        waitUntil { !session.getBoolean("multi_location_notifications_enabled", true) }
        notifications.tap()
        waitUntil { session.getBoolean("multi_location_notifications_enabled", false) }

        home.row("Market Lypky").tap()
        waitUntil { home.findViewById<View>(R.id.monday)?.isShown == true }
        assertTrue(backend.requestLines().contains("GET /partner/supplier?supplier_id=1003"))
        settle()
        val monday = home.view<View>(R.id.monday).findViewById<RecyclerView>(R.id.rvPeriods)
        assertEquals("08:00-22:00", (monday.getChildAt(0) as TextView).text.toString())
        assertFalse(home.findViewById<View>(R.id.rvLocations)?.isShown == true)
    }
}
