package app.filter.state

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

internal class ItemClickHandler(private val fragment: OrdersListFragment) : OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        // Passes the clicked item's id on, marked as a user click.
        fragment.viewModel.setEvent(FilterEvent.ItemSelected(item.id, fromClick = true))
    }
}
