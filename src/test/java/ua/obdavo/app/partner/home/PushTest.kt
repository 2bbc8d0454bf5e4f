/*
 * Checks that the home screen registers the Firebase push token with the backend and the chat SDK,
 * and that MessagingService turns pushes into notifications on per-type channels. push() builds
 * the intent Firebase would deliver, runs the service's start command in Robolectric and idles the
 * main looper; notification() and assertSound() then read the result from the shadow
 * NotificationManager. Tests that expect a notification send the app to the background first,
 * since an order push in the foreground posts none.
 */
package ua.obdavo.app.partner.home

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog
import ua.obdavo.app.partner.ui.notification.MessagingService
import zendesk.chat.Chat

/** Push token registration and incoming pushes, from the app's start. */
class PushTest : AppTest() {

    /**
     * Waits until the orders list has at least one row, so each test starts after Home's first
     * load.
     */
    override fun logIn(email: String): HomeActivity = super.logIn(email).also { home ->
        waitUntil { (home.view<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
    }

    /** A push as Firebase delivers it: the service is started with the push's data. */
    private fun push(vararg data: Pair<String, String>) {
        // Each pair becomes a string extra on an intent with Firebase's messaging-event action,
        // the form the service reads a push's data in.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
        // Runs work the service posted to the main looper, so the notification exists when the
        // caller looks.
        idle()
    }

    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /** The sound of the notification's channel, checked to be the raw resource with this id. */
    private fun assertSound(rawId: Int, notification: Notification) {
        // From API 26 a notification's sound belongs to its channel, so the channel is fetched by
        // the notification's channel id and its sound URI compared with one built from the raw
        // resource's entry name.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId)
        assertEquals("android.resource://${app.packageName}/raw/${app.resources.getResourceEntryName(rawId)}",
            channel.sound.toString())
    }

    @Test
    fun homeRegistersThePushToken() {
        logIn()

        // The token is sent asynchronously, so the backend is polled until it has one; that token
        // must equal Firebase's current token and the one given to the chat push provider.
        waitUntil { backend.lastPushToken() != null }
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, backend.lastPushToken())
        assertEquals(token, Chat.INSTANCE.providers()!!.pushNotificationsProvider()!!.pushToken)
    }

    @Test
    fun aNewOrderPushInBackgroundNotifiesAndItsTapOpensTheDialog() {
        logIn()
        // An existing waiting order's id is used so the dialog opened by the tap can find the
        // order.
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").first()
        toBackground()

        push("type" to "food_supplier_new_order", "order_id" to "$orderId", "order_ui_id" to "KV-7",
            "title" to "New order", "body" to "Order KV-7")

        val notification = notification(4121)!!
        assertEquals("obdavo.partner.chanel.orders.new", notification.channelId)
        assertSound(2131820546, notification)
        // The tap is replayed by launching the pending intent's saved intent; the dialog for the
        // pushed order must then show in that activity.
        val opened = launch(shadowOf(notification.contentIntent).savedIntent) as HomeActivity
        waitUntil {
            opened.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .any { it is NewOrderDialog && it.getOrderId() == orderId }
        }
    }

    @Test
    fun aPushWithABadOrderIdDoesNotCrash() {
        logIn()
        toBackground()

        push("type" to "food_supplier_new_order", "order_id" to "not-a-number", "title" to "New order")

        // A non-numeric order_id still yields a notification, and its tap intent has no usable
        // orderId, so getLongExtra returns the -1 default.
        val tap = shadowOf(notification(4121)!!.contentIntent).savedIntent
        assertEquals(-1L, tap.getLongExtra("orderId", -1))
    }

    @Test
    fun courierChatAndOtherPushesUseTheirChannels() {
        logIn()
        toBackground()

        push("type" to "supplier_courier_arrived", "order_id" to "5", "title" to "Courier")
        push("type" to "news", "title" to "News")
        // A courier push, a push of another type, and a chat message carrying author and message
        // fields instead of a title.
        push("type" to "zd.chat.msg", "author" to "Support", "message" to "Hello")

        assertEquals("obdavo.partner.chanel.couriers.new", notification(4122)!!.channelId)
        assertSound(2131820544, notification(4122)!!)
        assertEquals("obdavo.partner.chanel.default", notification(35)!!.channelId)
        // The chat notification is polled for because it appears later than the others; the chat
        // SDK's visitor details come from GET /partner/current, as the request log shows.
        waitUntil { notification(4119) != null }
        assertEquals("obdavo.partner.chanel.zendesk", notification(4119)!!.channelId)
        assertTrue(backend.requestLines().contains("GET /partner/current"))
        // The chat knows the visitor from partner/current.
        assertEquals(backend.singleLocationEmail, Chat.INSTANCE.chatProvidersConfiguration.visitorInfo.email)
    }

    @Test
    fun anOrderPushInTheForegroundPostsNothing() {
        logIn()

        // Without toBackground the app is still in the foreground after logIn, so the order push
        // must post nothing.
        push("type" to "food_supplier_new_order", "order_id" to "5", "title" to "New order")

        assertNull(notification(4121))
    }
}
