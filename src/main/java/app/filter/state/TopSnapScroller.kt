/*
 * Smooth scroller that keeps the parent's extra offset but snaps the target item to the start,
 * placing it at the top of the list.
 */
package app.filter.state

import android.content.Context
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment
import ua.obdavo.app.partner.utils.recycler.OffsetSmoothScroller

internal class TopSnapScroller(orderDetailsFragment: OrdersListFragment, context: Context, extraOffset: Int) : OffsetSmoothScroller(context, extraOffset) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
