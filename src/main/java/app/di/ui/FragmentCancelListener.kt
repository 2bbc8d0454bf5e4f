package app.di.ui

import orderdetail.listeners.RemoveListener
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

internal class FragmentCancelListener(
    private val fragment: OrderDetailFragment,
) : RemoveListener {
    /**
     * A removal is forwarded to the fragment's view model as CallCourierIntent.
     */
    override fun onRemove() = with(fragment) {
        orderViewModel.setEvent(OrderDetailIntent.CallCourierIntent)
    }
}
