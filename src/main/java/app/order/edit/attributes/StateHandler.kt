/*
 * Renders a State onto the fragment's views: the title shows the maximum sum, the current sum is
 * coloured against that limit, error text, Save and the loading overlay follow the state, and the
 * adapter gets the items.
 */
package app.order.edit.attributes

import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import android.content.Context
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class StateHandler(private val fragment:OrderEditFragment):((State) -> Unit){
    override fun invoke(state: State) {
        with(fragment.binding){
            val text =  fragment.getString(R.string.max_order_price_template,state.maxSum.string(fragment.requireContext()))
            titleView?.text =text
            tvSumRestriction.text = buildSpannedString {
                // Over the limit the sum turns red, e.g. 1200 against 1000; an equal sum stays in
                // the primary colour, and the same comparison hides the error and enables Save.
                val colorStateRes = if(state.sum > state.maxSum) R.color.additionalRed_500 else R.color.primary_light
                inSpans(ForegroundColorSpan(fragment.requireContext().getColor(colorStateRes))) {
                    append(state.sum.string(fragment.requireContext(),false))
                }
                // The current sum is printed without the currency and the limit with it.
                append(" / "+state.maxSum.string(fragment.requireContext(),true))
            }
            tvSumError.isVisible = state.sum > state.maxSum
            tvSumError.text = text
            btnSave.isEnabled = state.sum <= state.maxSum
            loadingContainer.isVisible = state.showProgress
            fragment.adapter.submitList(state.attributes)
        }
    }
}

/** The amount as the edit screen shows it, e.g. "1 250,5 UAH" (without the code when withCurrency is false). */
internal fun CurrencyAmount.string(context: Context, withCurrency: Boolean = true): String =
    j0.e.c.x.l.h.J0(this, context, withCurrency)
