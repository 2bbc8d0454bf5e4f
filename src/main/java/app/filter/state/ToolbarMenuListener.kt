/*
 * Handles toolbar menu clicks: the history item logs an analytics event and then navigates to the
 * history screen.
 */
package app.filter.state

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

class ToolbarMenuListener(val fragment: OrdersListFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true only for the history item; false for any other id leaves the click to other
        // handlers.
        return when (item.itemId) {
            R.id.history -> {
                fragment.supplierAnalytics.logEvent("partnerapp_click_orders_history")
                fragment.findNavController().navigate(R.id.historyFragment)
                true
            }
            else -> false
        }
    }
}
