/*
 * Logs in, opens history from the toolbar menu, and checks that the newest orders-history click
 * event in Firebase Analytics carries exactly these five supplier parameters.
 */
package ua.obdavo.app.partner.analytics

import androidx.appcompat.widget.Toolbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest

class AnalyticsTest : AppTest() {

    @Test
    fun aScreenEventCarriesTheSupplierParams() {
        val home = logIn()
        waitUntil { home.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.history) != null }

        val events = { Firebase.analytics.events.filter { it.name == "partnerapp_click_orders_history" } }
        // Counting before the tap lets the wait spot the new event even when earlier events with
        // the same name exist.
        val before = events().size
        home.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.history, 0)
        waitUntil { events().size > before }

        // Every key is read as a string, so the map matches only if each value was logged as text.
        val params = events().last().params
        assertEquals(
            mapOf("supplier_id" to "1001", "partner_id" to "501", "partner_access_level" to "owner",
                "partner_status" to "active", "device_type" to "mobile"),
            params.keySet().associateWith { params.getString(it) },
        )
    }
}
