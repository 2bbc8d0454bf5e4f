package app.filter.state

import android.view.View
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

class OrdersFilterClickListener(val fragment: OrdersListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any click opens the filters; the clicked view is ignored.
        fragment.viewModel.setEvent(FilterEvent.OpenFilters)
    }
}
