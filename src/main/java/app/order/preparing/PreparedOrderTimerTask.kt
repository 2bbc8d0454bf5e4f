/*
 * On every tick, refreshes a prepared-order row's courier label from the order state in its root
 * tag. It does nothing when the tag is absent or of another type.
 */
package app.order.preparing

import app.filter.state.PreparedOrderUi
import ua.obdavo.app.partner.R
import ui.binding.FrameImageBinding

class PreparedOrderTimerTask(
    private val item: PreparedOrderItem,
    private val binding: FrameImageBinding
) {

    fun run(tick: Unit) {
        val orderState = binding.root.getTag(R.id.orderState) as? PreparedOrderUi
        val tvCourierLabel = binding.tvCourierLabel

        if (orderState != null) {
            item.setCourierLabel(tvCourierLabel, orderState)
        }

    }

}
