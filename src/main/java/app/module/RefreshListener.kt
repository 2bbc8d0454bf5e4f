/*
 * On swipe-to-refresh, sends an Init event to the fragment's view model, re-sending the supplier
 * id and sums taken from the navigation arguments.
 */
package app.module

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment

class RefreshListener(private val fragment: SelectAttributeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.setEvent(
            SelectAttributeEvent.Init(
                supplierId = fragment.navArgs.supplierId,
                sum = fragment.navArgs.sum,
                maxSum = fragment.navArgs.maxSum,
            )
        )
    }

}
