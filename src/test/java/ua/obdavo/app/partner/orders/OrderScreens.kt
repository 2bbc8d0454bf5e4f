package ua.obdavo.app.partner.orders

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity

/** Logging in and finding the order screens of the home screen, for the order tests. */
abstract class OrderScreens : AppTest() {

    fun logIn(email: String = backend.singleLocationEmail): HomeActivity {
        val login = follow(launchApp())
        login.type(R.id.etEmail, email)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        return follow(login) as HomeActivity
    }

    /** The screen (or dialog) shown last in the home navigation host or in one of its screens. */
    fun Activity.shown(): Fragment? {
        val host = (this as HomeActivity).supportFragmentManager.findFragmentById(R.id.home_nav_fragment)!!
        fun FragmentManager.top(): Fragment? = fragments.lastOrNull { it.isAdded }?.let { it.childFragmentManager.top() ?: it }
        return host.childFragmentManager.top()
    }

    inline fun <reified T : Fragment> Activity.awaitScreen(): T {
        waitUntil { shown() is T }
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

    /** Opens the order from the orders list. */
    fun HomeActivity.openOrder(orderId: Long) {
        val list = view<RecyclerView>(R.id.recyclerView)
        waitUntil { list.rows().any { it.id == orderId } }
        list.tapRow(orderId)
    }
}
