package ua.obdavo.app.partner.orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

class OrderEditTest : OrderScreens() {

    private var orderId = 0L

    /** From the app's start to the edit screen of the waiting order (Margherita 30 cm + 2 modifiers, 2 × Lemonade). */
    private fun openEdit(): Pair<HomeActivity, OrderEditFragment> {
        val home = logIn()
        orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        home.openOrder(orderId).click(R.id.tvChangeOrder)
        val edit = home.awaitScreen<OrderEditFragment>()
        waitUntil { edit.adapter.itemCount == 2 }
        return home to edit
    }

    /** The shown row of the edit list whose item is named [name] (the variation's title). */
    private fun OrderEditFragment.row(name: String): View {
        val position = adapter.currentList.indexOfFirst { it.name == name }
        check(position >= 0) { "No item $name in ${adapter.currentList.map { it.name }}" }
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun anEditedPriceReachesTheBackend() {
        val (home, edit) = openEdit()

        edit.row("0.5 l").findViewById<TextView>(R.id.priceInput)!!.text = "50"
        idle()
        edit.click(R.id.btnSave)

        home.awaitScreen<OrderDetailFragment>()
        val put = backend.requests.single { it.method == "PUT" }
        assertTrue(put.path!!, put.path!!.endsWith("partner/orders/$orderId"))
        val body = put.body.readUtf8()
        assertTrue(body, body.contains("\"price\":50"))
        assertTrue(backend.orderJson(orderId)!!, backend.orderJson(orderId)!!.contains("\"price\":50.0"))
    }
}
