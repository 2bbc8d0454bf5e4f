/*
 * Covers the order detail screen: its rows and labels for a waiting order, and the intents started
 * for the courier's phone and the support chat. It also covers the shop picking flow. Tapping
 * products marks them picked, and a completion divider groups them. Picks persist per order in
 * SharedPreferences and are cleared on log-out. Product photos open in a size chosen for the
 * screen density. Robolectric shadows register a dialer and capture the activities the screen
 * starts.
 */
package ua.obdavo.app.partner.orders

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.widget.TextView
import app.order.detail.items.ChatItem
import app.order.detail.items.ClientNotesItem
import app.order.detail.items.CourierItem
import app.orderdetails.items.retail.CategoryItem
import app.orderdetails.items.retail.CompletionDividerItem
import app.orderdetails.items.retail.CutleryItem
import app.orderdetails.items.retail.ProductItem
import app.orderdetails.items.retail.ProductModifierItem
import app.orderdetails.items.retail.RetailItem
import app.orderdetails.items.retail.OrderRetailModifierItem
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment
import ua.obdavo.app.partner.ui.home.photo_view.PhotoViewDialogFragment
import zendesk.chat.Chat
import zendesk.messaging.MessagingActivity

class OrderDetailTest : OrderScreens() {

    /**
     * Collects the text of every TextView under view, depth first in child order. Other leaf views
     * add nothing. This lets tests assert labels without knowing their ids.
     */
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
        // Only product, modifier and cutlery rows are kept, in order. The first product carries
        // two modifiers, the second has none, and cutlery comes last.
        assertEquals(listOf(ProductItem::class, ProductModifierItem::class, ProductModifierItem::class,
            ProductItem::class, CutleryItem::class),
            rows.filter { it is ProductItem || it is ProductModifierItem || it is CutleryItem }.map { it::class })
        assertTrue(rows.any { it is ClientNotesItem } && rows.any { it is ChatItem })
        val shown = texts(detail.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Comments: No onions, please", "Client: Ivan",
            "Change order", "Reject order", home.getString(R.string.new_order_screen_accept))))
        assertTrue(detail.requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!.title.startsWith("VS-"))

        // "Change order" opens the order-edit screen for this order.
        detail.click(R.id.tvChangeOrder)
        // The navigation back stack is read directly. The test checks the destination and its
        // orderId argument without waiting for the edit screen to draw.
        val edit = detail.findNavController().currentBackStackEntry!!
        assertEquals(R.id.orderEditFragment, edit.destination.id)
        assertEquals(orderId, edit.arguments!!.getLong("orderId"))
    }

    @Test
    fun theCourierPhoneOpensTheDialer() {
        // A dialer activity and a tel: ACTION_DIAL filter are registered on the shadow package
        // manager before the tap, so the dial intent has an activity to resolve to.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = dialer.packageName; name = dialer.className; exported = true
        })
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel"); addCategory(Intent.CATEGORY_DEFAULT) })
        val home = logIn()
        val detail = home.openOrder(backend.orderIds(supplierState = "prepared").single())

        detail.tap<CourierItem> { it.findViewById(R.id.tvCourierPhone)!! }

        // nextStartedActivity returns the intent the tap started. The phone number is checked only
        // by its +380 prefix.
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

        // The intent must target MessagingActivity. Launching it lets the chat set its visitor
        // tags, which are polled because they appear asynchronously.
        val chat = nextStarted(home)
        assertEquals(MessagingActivity::class.java.name, chat.component?.className)
        launch(chat)
        waitUntil { Chat.INSTANCE.providers().profileProvider().visitorTags.contains("order_id_$orderId") }
        assertTrue(Chat.INSTANCE.providers().profileProvider().visitorTags.any { it.startsWith("order_uid_VS-") })
    }

    /** Lets the buttons' 500 ms tap throttle pass. */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /**
     * Product rows only. A picked product leaves this list for the divider's collapsed group, so
     * its size drops as products are picked: three become two after milk.
     */
    private fun OrderDetailFragment.products() = rows().filterIsInstance<RetailItem>()

    /**
     * The single preparing order of the shop location, opened on its detail screen.
     */
    private fun HomeActivity.openShopOrder(): OrderDetailFragment = openOrder(backend.orderIds(MULTI_SHOP_ID, "preparing").single())

    @Test
    fun aShopOrdersPicksShowAtOnceGroupedByCategoryAndLastUntilLogOut() {
        // Two categories at one position stay two groups.
        backend.setCategoryPosition(backend.categoryId("Bakery", MULTI_SHOP_ID)!!, 1)
        val home = logIn(backend.multiLocationEmail)
        var detail = home.openShopOrder()
        // Accepted 5 minutes ago with 15: the countdown starts from the time left.
        val (minutes, seconds) = detail.requireView().findViewById<TextView>(R.id.tvTime)!!.text.split(":").map { it.toInt() }
        // The mm:ss text is turned into seconds and must fall from 480 to 600. For example, 9:58
        // gives 598, a little under the 10 minutes left.
        assertTrue("$minutes:$seconds", minutes * 60 + seconds in 8 * 60..10 * 60)
        // Two category headers appear although both categories share position 1.
        assertEquals(2, detail.rows().count { it is CategoryItem })
        assertEquals(3, detail.products().size)
        // Milk is taken as the product with the smallest id and the baguette below as the largest,
        // so the test relies on the backend's id order.
        val milk = detail.products().minOf { it.id }

        detail.list(R.id.rvOrderDetails).tapRow(milk)

        waitUntil { detail.rows().any { it is CompletionDividerItem } }
        // One product picked: the divider counts 1, and the two remaining products are unpicked.
        // The button reads progress 1 of 3.
        assertEquals(1, (detail.rows().single { it is CompletionDividerItem } as CompletionDividerItem).uiModel.countOfCompleted)
        assertEquals(listOf(false, false), detail.products().map { it.uiModel.isCollected })
        assertEquals(home.getString(R.string.cooking_order_collect_progress_template, 1, 3),
            detail.requireView().findViewById<TextView>(R.id.btnAccept)!!.text.toString())
        // A product with a modifier is picked only with its modifier.
        val baguette = detail.products().maxOf { it.id }
        detail.list(R.id.rvOrderDetails).tapRow(baguette)
        waitUntil { detail.products().single { it.id == baguette }.uiModel.isCollected }
        // The baguette row shows collected, yet the divider still counts 1 until its modifier is
        // tapped too, which raises the count to 2.
        assertEquals(1, (detail.rows().single { it is CompletionDividerItem } as CompletionDividerItem).uiModel.countOfCompleted)
        detail.tap<OrderRetailModifierItem>()
        waitUntil { (detail.rows().single { it is CompletionDividerItem } as CompletionDividerItem).uiModel.countOfCompleted == 2 }
        // The divider shows the picked group.
        detail.tap<CompletionDividerItem>()
        // Expanding the divider brings all three products back into the list, with milk among them
        // still picked.
        waitUntil { detail.products().size == 3 }
        assertTrue(detail.products().single { it.id == milk }.uiModel.isCollected)

        // Leaving and reopening the order shows the picks survive the screen being rebuilt.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        detail = home.openShopOrder()
        waitUntil { detail.rows().any { it is CompletionDividerItem } }

        // Picks live in the OrdersPickCache preferences file; mode 0 is Context.MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("OrdersPickCache", 0).all.isNotEmpty())
        // settle runs before and after each tap, so no tap lands inside the throttle window of the
        // one before it.
        settle()
        home.view<android.view.View>(R.id.settingsItem).performClick()
        waitUntil { home.findViewById<android.view.View>(R.id.btnLogout)?.isShown == true }
        settle()
        home.view<android.view.View>(R.id.btnLogout).performClick()
        settle()
        // Logging out must empty the pick cache.
        waitUntil { app.getSharedPreferences("OrdersPickCache", 0).all.isEmpty() }
    }

    @Test
    fun twoOrdersWithTheSameItemKeepTheirOwnPicks() {
        val first = backend.orderIds(MULTI_SHOP_ID, "preparing").single()
        // The second order shares an item with the first, so a pick keyed only by item would leak
        // from one order to the other.
        val second = backend.addPreparingOrderSharingItem(first)
        val home = logIn(backend.multiLocationEmail)
        val detail = home.openOrder(first)
        val milk = detail.products().minOf { it.id }
        detail.list(R.id.rvOrderDetails).tapRow(milk)
        waitUntil { detail.rows().any { it is CompletionDividerItem } }
        home.onBackPressedDispatcher.onBackPressed()
        idle()

        val other = home.openOrder(second)
        // The second order starts unpicked although the same item was picked in the first, so
        // picks are kept per order.
        assertFalse(other.products().single().uiModel.isCollected)
        // The first order's milk id is reused, since the shared item is tapped by that same id in
        // the second order.
        other.list(R.id.rvOrderDetails).tapRow(milk)

        waitUntil { other.products().singleOrNull()?.uiModel?.isCollected == true }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aProductsPhotoOpensInTheBestFittingSizeAndATapClosesIt() {
        val home = logIn(backend.multiLocationEmail)
        val detail = home.openShopOrder()

        // Taps the image view inside the milk row rather than the row itself, which opens the
        // photo instead of picking.
        detail.list(R.id.rvOrderDetails).tapRow(detail.products().minOf { it.id }) { it.findViewById(R.id.ivImage)!! }

        // 640 x 940 pixels: the 600x600 photo fits, and is the largest that does.
        val photo = home.awaitScreen<PhotoViewDialogFragment>()
        assertEquals(600, photo.requireView().findViewById<ImageView>(R.id.ivPhoto)!!.layoutParams.width)
        val milkItem = backend.itemId("Milk 2.5%", MULTI_SHOP_ID)
        // The request path shows which size was fetched. The item id is looked up by name, so the
        // expected path uses the backend's own numbering.
        waitUntil { backend.requestLines().any { it == "GET /images/item_${milkItem}_600x600.png" } }

        // A tap anywhere on the photo closes it and returns to the order detail.
        photo.requireView().performClick()
        idle()
        home.awaitScreen<OrderDetailFragment>()
    }

    companion object {
        /**
         * The shop location's backend id.
         */
        const val MULTI_SHOP_ID = 1003L
    }
}
