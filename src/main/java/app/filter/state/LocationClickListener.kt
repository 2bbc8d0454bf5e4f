/*
 * Opens the location picker on click, ignoring any click that comes within 500 ms of the previous
 * one; the last click time lives in a shared mutable reference.
 */
package app.filter.state

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

class LocationClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: OrdersListFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (SystemClock.elapsedRealtime() > lastClickTime.element + 500L) {
            fragment.findNavController().navigate(R.id.selectLocationFragment)
        }
        // Updated on every click, ignored ones included, so clicks at 1000, 1400 and 1800 ms
        // navigate at most once because each one resets the window.
        lastClickTime.element = SystemClock.elapsedRealtime()
    }
}
