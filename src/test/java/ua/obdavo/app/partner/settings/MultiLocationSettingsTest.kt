package ua.obdavo.app.partner.settings

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.notification.MessagingService

class MultiLocationSettingsTest : SettingsAppTest() {

    /**
     * Only the rows laid out on screen are searched, so a title scrolled out of view makes first()
     * throw; settle() lets layout run and the tap throttle pass before the texts are read.
     */
    private fun Activity.row(title: String): View {
        val list = view<RecyclerView>(R.id.rvLocations)
        waitUntil { list.childCount > 0 }
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.child<TextView>(R.id.tvTitle).text == title }
    }

    /** Taps the row's status and the one item of the pop-up it opens (pause or resume). */
    private fun Activity.chooseInStatusPopup(title: String, status: Int) {
        // status is the id of the view tapped in the row: vOpenGroup for an open location,
        // tvPaused for a paused one.
        row(title).child<View>(status).tap()
        val popup = shadowOf(app).latestPopupWindow
        // The pop-up's content is either the list itself or a group whose first child is the list.
        val items = popup.contentView as? ListView ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as ListView
        // Position 0 is the pop-up's one item.
        items.performItemClick(null, 0, 0)
        settle()
    }

    @Test
    fun locationsArePausedAndResumedOneByOneTheirScheduleOpensAndNotificationsSwitch() {
        val home = openSettings(backend.multiLocationEmail)

        home.chooseInStatusPopup("Pizza Dim Podil", R.id.vOpenGroup)
        // Location 1002 starts open; the pause is sent as a PUT carrying closed_until.
        waitUntil { backend.supplierScheduleState(1002) == "paused" }
        assertTrue(backend.requestLines().any { it.startsWith("PUT /partner/suppliers/1002?closed_until=") })
        waitUntil { home.row("Pizza Dim Podil").child<View>(R.id.vPausedGroup).visibility == View.VISIBLE }

        home.chooseInStatusPopup("Pizza Dim Obolon", R.id.tvPaused)
        waitUntil { backend.supplierScheduleState(1004) == "open" }
        waitUntil { home.row("Pizza Dim Obolon").child<View>(R.id.vOpenGroup).visibility == View.VISIBLE }

        // The switch is tapped twice; each wait passes only on a stored value, since its default
        // is the opposite of the value it waits for, so a missing key never counts as success.
        val notifications = home.view<View>(R.id.switchEnableNotifications)
        notifications.tap()
        waitUntil { !session.getBoolean("multi_location_notifications_enabled", true) }
        notifications.tap()
        waitUntil { session.getBoolean("multi_location_notifications_enabled", false) }

        // Tapping a row opens that location's schedule, fetched by supplier_id, in place of the
        // list.
        home.row("Market Lypky").tap()
        waitUntil { home.findViewById<View>(R.id.monday)?.isShown == true }
        assertTrue(backend.requestLines().contains("GET /partner/supplier?supplier_id=1003"))
        settle()
        val monday = home.view<View>(R.id.monday).child<RecyclerView>(R.id.rvPeriods)
        assertEquals("08:00-22:00", (monday.getChildAt(0) as TextView).text.toString())
        // Passes whether the list is gone from the hierarchy or only hidden.
        assertFalse(home.findViewById<View>(R.id.rvLocations)?.isShown == true)
    }

    @Test
    fun withNotificationsOffNoOrderPushIsShown() {
        val home = openSettings(backend.multiLocationEmail)
        home.view<View>(R.id.switchEnableNotifications).tap()
        waitUntil { !session.getBoolean("multi_location_notifications_enabled", true) }
        // The push has to arrive while the process lifecycle is CREATED, so the app counts as
        // being in the background.
        toBackground()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun newOrderPush() {
            // Builds the intent the messaging service receives for a push, with the new-order type
            // and the order id as extras, then creates the service and delivers it with start id
            // 1.
            val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", "food_supplier_new_order").putExtra("order_id", "5").putExtra("title", "New order")
            Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
            idle()
        }

        newOrderPush()
        // No notification is posted under id 4121 while the stored value is false.
        assertNull(notifications.getNotification(4121))

        // Switched on again (as the switch stores it), the next push is shown.
        session.edit().putBoolean("multi_location_notifications_enabled", true).commit()
        newOrderPush()
        assertNotNull(notifications.getNotification(4121))
    }
}
