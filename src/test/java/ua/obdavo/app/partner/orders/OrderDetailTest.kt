package ua.obdavo.app.partner.orders

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.widget.TextView
import app.order.detail.items.ChatItem
import app.order.detail.items.ClientNotesItem
import app.order.detail.items.CourierItem
import app.orderdetails.items.retail.CutleryItem
import app.orderdetails.items.retail.ProductItem
import app.orderdetails.items.retail.ProductModifierItem
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import zendesk.chat.Chat
import zendesk.messaging.MessagingActivity

class OrderDetailTest : OrderScreens() {

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tappingAnOrderShowsItsDetails() {
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        val detail = home.openOrder(orderId)

        val rows = detail.rows()
        assertEquals(listOf(ProductItem::class, ProductModifierItem::class, ProductModifierItem::class,
            ProductItem::class, CutleryItem::class),
            rows.filter { it is ProductItem || it is ProductModifierItem || it is CutleryItem }.map { it::class })
        assertTrue(rows.any { it is ClientNotesItem } && rows.any { it is ChatItem })
        val shown = texts(detail.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Comments: No onions, please", "Client: Ivan",
            "Change order", "Reject order", home.getString(R.string.new_order_screen_accept))))
        assertTrue(detail.requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!.title.startsWith("VS-"))
    }

    @Test
    fun theCourierPhoneOpensTheDialer() {
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = dialer.packageName; name = dialer.className; exported = true
        })
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel"); addCategory(Intent.CATEGORY_DEFAULT) })
        val home = logIn()
        val detail = home.openOrder(backend.orderIds(supplierState = "prepared").single())

        detail.tap<CourierItem> { it.findViewById(R.id.tvCourierPhone)!! }

        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().startsWith("tel:+380"))
    }

    @Test
    fun theChatRowOpensTheSupportChatWithTheOrdersTags() {
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        val detail = home.openOrder(orderId)

        detail.tap<ChatItem>()

        val chat = nextStarted(home)
        assertEquals(MessagingActivity::class.java.name, chat.component?.className)
        launch(chat)
        waitUntil { Chat.INSTANCE.providers().profileProvider().visitorTags.contains("order_id_$orderId") }
        assertTrue(Chat.INSTANCE.providers().profileProvider().visitorTags.any { it.startsWith("order_uid_VS-") })
    }
}
