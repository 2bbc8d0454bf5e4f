package ua.obdavo.app.partner.orders

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

/** Logging in and finding the order screens of the home screen, for the order tests. */
abstract class OrderScreens : AppTest() {

    /** The screen (or dialog) the home navigation host shows last. */
    fun Activity.shown(): Fragment? {
        val host = (this as HomeActivity).supportFragmentManager.findFragmentById(R.id.home_nav_fragment)!!
        return host.childFragmentManager.fragments.lastOrNull { it.isAdded }
    }

    inline fun <reified T : Fragment> Activity.awaitScreen(): T {
        runCatching { waitUntil { shown() is T } }.onFailure { throw AssertionError("Shown: ${shown()}, wanted ${T::class.simpleName}", it) }
        return shown() as T
    }

    fun RecyclerView.rows(): List<Item<*>> {
        val adapter = adapter as GroupAdapter<*>
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    /** Taps the row of [id] in a list (scrolled into view first). */
    fun RecyclerView.tapRow(id: Long, view: (View) -> View = { it }) {
        val position = rows().indexOfFirst { it.id == id }
        check(position >= 0) { "No row $id" }
        scrollToPosition(position)
        idle()
        view(findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        idle()
    }

    /** Opens the order from the orders list; its details once they show. */
    fun HomeActivity.openOrder(orderId: Long): OrderDetailFragment {
        val list = view<RecyclerView>(R.id.recyclerView)
        waitUntil { list.rows().any { it.id == orderId } }
        list.tapRow(orderId)
        val detail = awaitScreen<OrderDetailFragment>()
        waitUntil { detail.rows().isNotEmpty() }
        return detail
    }

    fun Fragment.list(id: Int): RecyclerView = requireView().findViewById<RecyclerView>(id)!!

    fun OrderDetailFragment.rows() = list(R.id.rvOrderDetails).rows()

    /** Taps the first row of type [T] of the order's details (or the view [view] picks in it). */
    inline fun <reified T : Item<*>> OrderDetailFragment.tap(noinline view: (View) -> View = { it }) {
        list(R.id.rvOrderDetails).tapRow(rows().first { it is T }.id, view)
    }

    fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle()
    }
}
