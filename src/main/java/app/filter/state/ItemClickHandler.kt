package app.filter.state

import android.view.View
import j0.l.a.i
import j0.l.a.j
import j0.l.a.m
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

internal class ItemClickHandler(private val fragment: OrdersListFragment) : m {

    override fun a(item: j<i>, view: View) {
        // Passes the clicked item's b value on, marked as a user click.
        fragment.viewModel.setEvent(FilterEvent.ItemSelected(item.b, fromClick = true))
    }
}
