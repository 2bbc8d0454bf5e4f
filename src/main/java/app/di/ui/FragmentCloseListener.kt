package app.di.ui

import orderdetail.listeners.DividerCallback
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

internal class FragmentCloseListener(
    private val fragment: OrderDetailFragment,
) : DividerCallback {
    /**
     * A divider click is forwarded to the fragment's view model as ToggleCollectedIntent.
     */
    override fun onDividerClick() = with(fragment) {
        orderViewModel.setEvent(OrderDetailIntent.ToggleCollectedIntent)
    }
}
