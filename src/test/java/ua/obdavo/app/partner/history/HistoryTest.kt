/*
 * Exercises the order history screen end to end. openHistory logs in and taps the toolbar's
 * history item, and historyPages reads the finished-orders page requests the backend recorded.
 * finishedNewestFirst sorts the backend's completed and rejected orders by created_at to give the
 * expected order. The first test checks paging, row content and the phone links. The second
 * completes an order over the cable and checks that the sheet expands until a refresh reloads the
 * list.
 */
package ua.obdavo.app.partner.history

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.orderdetails.contact.OrderHistoryAdapter
import app.orderdetails.history.CutleryItemDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonParser
import com.xwray.groupie.GroupieAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity

/** The order history, opened from the orders toolbar. */
class HistoryTest : AppTest() {

    private fun openHistory(): HomeActivity {
        val home = logIn()
        // The history item appears only once the toolbar menu exists, so the wait guards the tap.
        waitUntil { home.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.history) != null }
        home.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.history, 0)
        idle()
        return home
    }

    /** The pages of finished orders asked for, in order. */
    private fun historyPages() = backend.requests.mapNotNull { it.requestUrl }
        .filter { it.encodedPath == "/partner/orders" && it.queryParameter("states") == "completed,rejected" }
        .onEach { assertEquals("desc", it.queryParameter("order_by[created_at]")) }
        .map { it.queryParameter("page") to it.queryParameter("per_page") }

    /**
     * Sorting compares the created_at strings as text, so the expected order holds for timestamps
     * written in one fixed-width format.
     */
    private fun finishedNewestFirst() = (backend.orderIds(supplierState = "completed") + backend.orderIds(supplierState = "rejected"))
        .sortedByDescending { JsonParser.parseString(backend.orderJson(it)).asJsonObject["created_at"].asString }

    @Test
    fun historyListsFinishedOrdersNewestFirstPageAfterPage() {
        val home = openHistory()
        val list = home.view<RecyclerView>(R.id.rvOrders)
        // The list's adapter is a ConcatAdapter. The single OrderHistoryAdapter inside it holds
        // the paged items and is looked up afresh on each call.
        val adapter = { (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<OrderHistoryAdapter>().single() }
        // Waits for both page requests and all nine items.
        waitUntil { historyPages().size == 2 && adapter().itemCount == 9 }

        // Page 1 holds all nine; page 2 comes back empty and ends the list.
        assertEquals(listOf("1" to "50", "2" to "50"), historyPages())
        assertEquals(finishedNewestFirst(), adapter().snapshot().items.map { it.historyId })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // Scrolling to the end asks for no more pages, since the empty second page already ended
        // the list.
        assertEquals(listOf("1" to "50", "2" to "50"), historyPages())

        // The newest one: completed, with its courier and client; each phone dials its own person.
        list.scrollToPosition(0)
        // Measured and laid out by hand at 1080×1920, so the RecyclerView creates child rows that
        // can be inspected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvOrderId) != null }
        val order = adapter().snapshot().items.first()
        assertEquals(order.orderId, row.findViewById<TextView>(R.id.tvOrderId)!!.text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvStatus)!!.text.startsWith("Completed"))
        // Its cutlery row, after the products, is labelled.
        val products = row.findViewById<RecyclerView>(R.id.rvProducts)!!.adapter as GroupieAdapter
        val cutlery = (0 until products.itemCount).single { products.getItem(it) is CutleryItemDelegate }
        // Created and bound by hand, so the check does not depend on the nested list having laid
        // out its rows.
        val cutleryRow = products.onCreateViewHolder(list, products.getItemViewType(cutlery)).also { products.onBindViewHolder(it, cutlery) }
        assertEquals(home.getString(R.string.order_cutlery), cutleryRow.itemView.findViewById<TextView>(R.id.tvPortion)!!.text.toString())
        // Gives the phone clicks' dial intents an activity to resolve to.
        installDialer()
        row.findViewById<View>(R.id.tvCourierPhone)!!.performClick()
        assertEquals(Uri.parse("tel:${order.courierPhone}"), shadowOf(home).nextStartedActivity.data)
        row.findViewById<View>(R.id.tvClientPhone)!!.performClick()
        assertEquals(Uri.parse("tel:${order.clientPhone}"), shadowOf(home).nextStartedActivity.data)
        // The numbers must differ, or the two checks above could pass with both links dialing the
        // same number.
        assertTrue(order.courierPhone != order.clientPhone)
    }

    @Test
    fun anOrderCompletedMeanwhileOutdatesTheListUntilRefresh() {
        val home = openHistory()
        waitUntil { historyPages().size == 2 }
        val sheet = BottomSheetBehavior.from(home.view<View>(R.id.contentLayout))
        // The sheet starts collapsed, so its expansion below can only come from the completed
        // order.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        val prepared = backend.orderIds(supplierState = "prepared").first()
        // The app hears of it on the order cable.
        assertTrue(backend.awaitCableSubscriber())
        backend.completeOrder(prepared)
        waitUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED }

        home.click(R.id.btnRefresh)
        // A refresh asks for pages 1 and 2 again, making four requests in all.
        waitUntil { historyPages().size == 4 }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        val adapter = (home.view<RecyclerView>(R.id.rvOrders).adapter as androidx.recyclerview.widget.ConcatAdapter)
            .adapters.filterIsInstance<OrderHistoryAdapter>().single()
        // Ten items: the nine from before plus the one just completed, which must come first.
        waitUntil { adapter.itemCount == 10 }
        assertEquals(prepared, adapter.snapshot().items.first().historyId)
    }

    /** A dialer on the device, for ACTION_DIAL to resolve to. */
    private fun installDialer() {
        val dialer = ComponentName("test.dialer", "test.dialer.DialActivity")
        // Registered as exported, then given an ACTION_DIAL filter on the tel scheme with the
        // default category, which implicit startActivity intents need in order to match.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = dialer.packageName
            name = dialer.className
            exported = true
            applicationInfo = ApplicationInfo().apply { packageName = dialer.packageName }
        })
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel"); addCategory(Intent.CATEGORY_DEFAULT) })
    }
}
