package app.di.ui

import orderdetail.listeners.ProductListener
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

internal class FragmentItemListener(
    private val fragment: OrderDetailFragment,
) : ProductListener {
    /**
     * Forwards the change unchanged as PickModifierIntent, keeping the order orderId, targetId,
     * flag.
     */
    override fun onOptionChanged(orderId: Long, targetId: Long, flag: Boolean) = with(fragment) {
        orderViewModel.setEvent(
            OrderDetailIntent.PickModifierIntent(
                orderId,
                targetId,
                flag
            )
        )
    }
}
