package app.filter.state

import androidx.recyclerview.widget.RecyclerView
import app.order.preparing.LocationHeaderItem
import app.order.preparing.PreparingOrderItemBase
import com.xwray.groupie.Group
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment
import ua.obdavo.app.partner.utils.sticky.StickyHeadersLinearLayoutManager

/**
 * Скроллит список к заказу. Так как блоки имеют заголовки адреса, которые липнут к списку, то при
 * включённой мультилокации нужно скроллить не на сам заказ, а на заголовок адреса перед ним.
 *
 * 1) находим индекс заказа в списке
 * 2) если первая видимая позиция неизвестна или выше заказа, проверяем, что предыдущий элемент - заголовок
 * 2.1) если да, то скроллим к заголовку
 * 2.2) если нет, то скроллим к самому заказу
 */
class ScrollToOrderRunnable(
    val fragment: OrdersListFragment,
    val orders: List<Group>,
    val timestamp: Long?
) : Runnable {
    /**
     * Finds the order item whose id equals timestamp; -1 if there is none, and then nothing is
     * scrolled.
     */
    override fun run() {
        var index = orders.indexOfFirst {
            it is PreparingOrderItemBase<*> && it.id == timestamp
        }
        // index > 0 keeps orders[index - 1] in range; a match at position 0 has no header before
        // it.
        if (index > 0 && fragment.isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            val manager = fragment.requireBinding.recyclerView.layoutManager as StickyHeadersLinearLayoutManager<*>
            val first = manager.firstVisiblePosition()
            // Headers are only considered when scrolling down to the order, or when the first
            // visible row is unknown.
            if (first == RecyclerView.NO_POSITION || first < index) {
                val header = orders[index - 1]
                if (header is LocationHeaderItem) {
                    index -= 1
                }
            }
        }
        // Only reached with -1 when no order matched, because header adjustment needs index > 0.
        if (index == RecyclerView.NO_POSITION) {
            return
        }
        fragment.smoothScroller.targetPosition = index
        // Uses the nullable binding so a destroyed view makes this a no-op instead of a crash.
        fragment.binding?.recyclerView?.layoutManager?.startSmoothScroll(fragment.smoothScroller)
    }
}
