/*
 * Handles swipe-to-refresh by sending ClearFilters to the fragment's view model and then turning
 * the refresh spinner off at once.
 */
package app.filter.state

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment
import ua.obdavo.app.partner.databinding.FragmentOrdersBinding as OrdersListBinding

internal class RefreshListener(
    private val fragment: OrdersListFragment,
    private val binding: OrdersListBinding,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.setEvent(FilterEvent.ClearFilters)
        binding.swipeContainer.isRefreshing = false
    }
}
