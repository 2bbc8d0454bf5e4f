/*
 * Shows an idle-order notice: a bold title from resources, a space, then when the order must be
 * prepared by. formatPrepareUntil picks the wording, which is a today pattern with the time, a
 * tomorrow pattern with the time, or the bare date. The item uses a fixed id, and as a data class
 * it equals another exactly when their uiModel is equal.
 */
package app.order.detail.items

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import app.format.DateFormats
import ua.obdavo.app.partner.databinding.ItemOrderDetailIdleOrderAttentionBinding
import app.di.ui.IdleOrderAttentionUi
import com.xwray.groupie.viewbinding.BindableItem
import java.time.LocalDate
import ua.obdavo.app.partner.R

internal data class IdleOrderAttentionItem(
    val uiModel: IdleOrderAttentionUi
) : BindableItem<ItemOrderDetailIdleOrderAttentionBinding>(
    OrderDetailItemIds.idleOrderId
) {

    override fun getLayout(): Int = R.layout.item_order_detail_idle_order_attention

    override fun bind(
        viewBinding: ItemOrderDetailIdleOrderAttentionBinding,
        position: Int
    ) {
        with(viewBinding) {
            tvText.text = SpannedString(
                SpannableStringBuilder()
                    .append(
                        root.context.getString(R.string.order_idle_title),
                        TextAppearanceSpan(tvText.context, R.style.TextAppearance_Rocket_Heading1Bold),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .append(" ")
                    .append(formatPrepareUntil(root.context))
            )
        }
    }

    private fun formatPrepareUntil(context: Context): String {
        val prepareUntil = uiModel.prepareUntil
        // The time text is computed up front, but only the first two branches use it; the last
        // shows the date alone.
        val timeText = prepareUntil.format(DateFormats.localDateFormatterToTime)
        return when {
            // LocalDate.now() uses the device's default time zone, so the today check follows the
            // device clock and zone.
            prepareUntil.toLocalDate() == LocalDate.now() -> {
                context.getString(R.string.order_idle_today_time_pattern_v2, timeText)
            }
            // When this check holds, the tomorrow pattern is used with the same time text.
            u.a.a.a.v0.m.i1.c.d1(prepareUntil) -> {
                context.getString(R.string.order_idle_tomorrow_time_pattern_v2, timeText)
            }
            else -> {
                prepareUntil.format(DateFormats.localDateFormatterToDate)
            }
        }
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailIdleOrderAttentionBinding.bind(view)
}
