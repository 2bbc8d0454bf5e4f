/*
 * Renders a State onto the attribute screen's views: the refresh spinner, the maximum-price title,
 * the colored sum-over-maximum label and the adapter's list items. It is a suspend function, so
 * callers need a coroutine.
 */
package app.module

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment

class SetupStateReference(private val fragment: SelectAttributeFragment) {

    suspend operator fun invoke(state: State) {
        with(fragment.binding) {
            swipeContainer.isRefreshing = state.isLoading
            titleText?.text = fragment.getString(
                R.string.max_order_price_template,
                state.maxSum.formatAmount(fragment.requireContext())
            )
            // Builds the sum text followed by " / " and the maximum text. Only the sum part
            // carries a color span.
            tvSumRestriction.text = with(state) {
                val sumText = sum.formatAmountString(fragment.requireContext(), false)
                val maxSumText = maxSum.formatAmountString(fragment.requireContext(), true)

                // Highlight the sum when it exceeds the allowed maximum
                val sumColor = if (sum > maxSum)
                    // For example, sum 120 against maxSum 100 picks red. Equal values keep
                    // primary_light, because the comparison is strict.
                    R.color.additionalRed_500
                else
                    R.color.primary_light

                with(SpannableStringBuilder()) {
                    val startIndex = length
                    append(sumText)
                    // The span covers startIndex 0 up to the sum's length. Its exclusive end keeps
                    // the later " / max" append uncolored.
                    setSpan(
                        ForegroundColorSpan(fragment.requireContext().getColor(sumColor)),
                        startIndex,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    append(" / $maxSumText")
                }.let { SpannedString(it) }
            }
            fragment.adapter.update(state.items)
        }
    }
}
