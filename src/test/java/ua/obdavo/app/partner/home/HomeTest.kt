package ua.obdavo.app.partner.home

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.order.preparing.HeaderItem
import app.order.preparing.NewOrderItem
import app.order.preparing.OrderGroupAdapter
import app.order.preparing.PreparedOrderItem
import app.order.preparing.PreparingOrderItem
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity

class HomeTest : AppTest() {

    private fun logIn(email: String = backend.singleLocationEmail): HomeActivity {
        val login = follow(launchApp())
        login.type(R.id.etEmail, email)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        return follow(login) as HomeActivity
    }

    private fun Activity.orderRows(): List<Any> {
        val adapter = view<RecyclerView>(R.id.recyclerView).adapter as OrderGroupAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test
    fun afterLogInHomeShowsTheOrdersByState() {
        val home = logIn()

        waitUntil { home.orderRows().size >= 6 }
        val rows = home.orderRows().filter { it !is app.menu.items.SpacingItem }
        assertEquals(
            listOf(HeaderItem::class, NewOrderItem::class, HeaderItem::class, PreparingOrderItem::class,
                HeaderItem::class, PreparedOrderItem::class),
            rows.map { it::class }
        )
        assertEquals(
            listOf(SupplierState.WAITING_FOR_ACCEPTANCE, SupplierState.PREPARING, SupplierState.PREPARED),
            rows.filterIsInstance<HeaderItem>().map { it.headerState.supplierState }
        )
    }
}
