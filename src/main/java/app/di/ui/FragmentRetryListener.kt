package app.di.ui

import orderdetail.listeners.ActionListener
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

internal class FragmentRetryListener(private val fragment: OrderDetailFragment) : ActionListener {
    /**
     * Sends OpenChatIntent to the fragment's view model and does nothing else.
     */
    override fun onAction() = with(fragment) {
        orderViewModel.setEvent(OrderDetailIntent.OpenChatIntent)
    }
}
