/*
 * Handles a click by launching a coroutine in the fragment's lifecycleScope that sends ShowFilters
 * to its view model, cancelled if the lifecycle ends first.
 */
package app.filter.state

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

internal class EmptyActionClickListener(private val fragment: OrdersListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.run {
            lifecycleScope.launch {
                viewModel.setEvent(FilterEvent.ShowFilters)
            }
        }
    }
}
