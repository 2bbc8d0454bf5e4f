package ua.obdavo.app.partner.orders

import androidx.recyclerview.widget.RecyclerView
import app.orderdetails.items.retail.ProductItem
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

class OrderDetailTest : OrderScreens() {

    @Test
    fun tappingAnOrderShowsItsDetails() {
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        home.openOrder(orderId)
        val detail = home.awaitScreen<OrderDetailFragment>()
        val list = detail.requireView().findViewById<RecyclerView>(R.id.rvOrderDetails)
        waitUntil { list.rows().any { it is ProductItem } }
        println(list.rows().map { it::class.simpleName })
        assertEquals(2, list.rows().count { it is ProductItem })
    }
}
