/*
 * On every tick, shows how long ago a new order was created and reveals tvExpire after 90 seconds.
 * It reads the order from the root tag written in bind; with no matching tag, nothing changes.
 */
package app.order.preparing

import androidx.core.view.isVisible
import app.filter.state.NewOrderUi
import java.time.Duration
import java.time.LocalDateTime
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemNewOrderBinding

class NewOrderItemTimerTask(
    private val item: NewOrderItem,
    private val binding: ItemNewOrderBinding,
) {

    fun run(tick: Unit) {
        val orderState = binding.root.getTag(R.id.orderState) as? NewOrderUi

        if (orderState != null) {
            val duration = Duration.between(orderState.createdAt, LocalDateTime.now())
            val minutes = duration.toMinutes()
            // Remainder within the minute: 125 seconds elapsed gives minutes 2 and seconds 5.
            val seconds = duration.seconds - minutes * 60
            val timeText =
                binding.root.context.getString(R.string.minutes_and_seconds_pattern_null, minutes, seconds)
            // Strictly greater: exactly 90 seconds keeps it hidden, 91 shows it.
            binding.tvExpire.isVisible = duration.seconds > 90
            binding.tvTime.text = timeText
        }

    }

}
