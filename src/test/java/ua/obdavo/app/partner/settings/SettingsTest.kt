package ua.obdavo.app.partner.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import ua.obdavo.app.partner.R
import zendesk.chat.Chat
import zendesk.messaging.MessagingActivity

class SettingsTest : SettingsAppTest() {

    @Test
    fun pauseClosesTheRestaurantUntilTomorrowAndResumeReopensIt() {
        val home = openSettings(backend.singleLocationEmail)
        // The caption shows the pause label while the restaurant is open and the resume label
        // while it is paused.
        val caption = home.view<TextView>(R.id.caption)
        waitUntil { caption.text == home.getString(R.string.settings_screen_pause_label) }

        home.tap(R.id.btnOrderPlayPause)
        waitUntil { caption.text == home.getString(R.string.settings_screen_resume_label) }
        assertEquals("paused", backend.supplierScheduleState())
        // The stored closed_until lies more than 60 * 60 * 1000 = 3,600,000 ms, one hour, after
        // now.
        assertTrue(backend.supplierClosedUntil()!!.time > Date().time + 60 * 60 * 1000L)
        assertTrue(backend.requestLines().any { it.startsWith("PUT /partner/supplier?closed_until=") })
        // The confirmation toast uses the pause dialog's title string.
        assertEquals(home.getString(R.string.pause_dialog_title), ShadowToast.getTextOfLatestToast())

        home.tap(R.id.btnOrderPlayPause)
        waitUntil { caption.text == home.getString(R.string.settings_screen_pause_label) }
        assertEquals("open", backend.supplierScheduleState())
        assertEquals(home.getString(R.string.resume_dialog_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun callSupportListsThePhonesAndOpensTheDialer() {
        val home = openSettings(backend.singleLocationEmail)
        waitUntil { home.view<TextView>(R.id.footer).text.isNotEmpty() }
        // The footer joins the support phones with ", ".
        assertEquals("+380443334466, +380673334466", home.view<TextView>(R.id.footer).text.toString())

        home.tap(R.id.btnCallSupport)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The dialog lists the same phones in the same order.
        assertEquals(listOf("+380443334466", "+380673334466"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Choosing position 1, the second phone, starts the dialer with that number as a tel: URI;
        // ACTION_DIAL opens the dialer without placing the call.
        list.performItemClick(null, 1, 1)

        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+380673334466", dial.data.toString())
    }

    @Test
    fun logOutOpensLoginClearsTheSessionAndCancelsTheTokenWork() {
        // Without a validated network the token work waits (its constraint), so log-out finds it pending.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // These empty capabilities replace the internet and validated ones the base setup gives
        // the active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val home = openSettings(backend.singleLocationEmail)
        val work = WorkManager.getInstance(app)
        // The unique work has exactly one entry, enqueued and not yet run.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.getWorkInfosForUniqueWork("UpdateTokenWork").get().map { it.state })

        home.tap(R.id.btnLogout)

        // Log-out starts the login screen and finishes home, removes the stored access token and
        // cancels the pending token work.
        val login = nextStarted(home)
        assertEquals("ua.obdavo.app.partner.ui.login.LoginActivity", login.component!!.className)
        assertTrue(home.isFinishing)
        assertNull(session.getString("access_token", null))
        assertEquals(listOf(WorkInfo.State.CANCELLED), work.getWorkInfosForUniqueWork("UpdateTokenWork").get().map { it.state })
    }

    @Test
    fun chatOpensWithTheVisitorFromPartnerCurrentAndItsTagWaitsForTheChatToStart() {
        // A chat of an earlier test in this process is ended, as in a new process.
        Chat.INSTANCE.resetIdentity()
        val home = openSettings(backend.singleLocationEmail)

        home.tap(R.id.btnChatSupport)

        val chat = nextStarted(home)
        // The chat opens the messaging activity, with the visitor filled in from the account's
        // name, email and phone and the chat department set.
        assertEquals(MessagingActivity::class.java.name, chat.component?.className)
        val providers = Chat.INSTANCE.providers()
        val visitor = providers.profileProvider().visitorInfo
        assertEquals(listOf("Olena", backend.singleLocationEmail, "+380501112233"), listOf(visitor.name, visitor.email, visitor.phoneNumber))
        assertEquals("ua_partner_chat", providers.chatProvider().department)
        // The supplier tag is not set when the intent is started; it appears only after the chat
        // activity is launched, and then asynchronously, hence the wait.
        assertFalse("supplier_id_1001" in providers.profileProvider().visitorTags)
        launch(chat)
        waitUntil { "supplier_id_1001" in providers.profileProvider().visitorTags }
    }
}
