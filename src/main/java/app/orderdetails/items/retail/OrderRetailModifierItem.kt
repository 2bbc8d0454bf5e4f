/*
 * Shows one retail modifier row in a Groupie list, taking every text, colour and state from an
 * OrderRetailModifierUi and its stable id from generatedId. A click on the row goes to a
 * ProductClickListener built around this item. The presenter passed to onItemChanged is stored on
 * the item.
 */
package app.orderdetails.items.retail

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.View
import app.di.ui.OrderRetailModifierUi
import com.xwray.groupie.viewbinding.BindableItem
import orderdetail.listeners.ProductListener
import orderdetail.listeners.ProductListenerItem
import ua.obdavo.app.partner.R
import ui.base.listener.Item2
import ua.obdavo.app.partner.databinding.ItemOrderDetailRetailModifierBinding

/**
 * As a data class, its equality and hashCode use only uiModel; presenter is declared in the body
 * and takes no part.
 */
data class OrderRetailModifierItem(
    val uiModel: OrderRetailModifierUi
) : BindableItem<ItemOrderDetailRetailModifierBinding>(uiModel.generatedId), ProductListenerItem {
    var presenter: ProductListener? = null

    override fun onItemChanged(presenter: ProductListener) {
        this.presenter = presenter as ProductListener
    }

    override fun getLayout(): Int = R.layout.item_order_detail_retail_modifier

    override fun bind(viewBinding: ItemOrderDetailRetailModifierBinding, position: Int) {
        with(viewBinding) {
            root.setBackgroundResource(uiModel.itemBackgroundColor)
            tvPrice.setText(uiModel.price)
            cbCollected.isChecked = uiModel.isCollected
            root.setOnClickListener(ProductClickListener(this@OrderRetailModifierItem))
            tvPortion.text = if (uiModel.isCompleted) {
                // The builder starts empty, so the strikethrough covers the whole portion, from 0
                // to its length, and SpannedString fixes the result.
                SpannedString(SpannableStringBuilder().also { spannable ->
                    val strikethrough = StrikethroughSpan()
                    val spanStart = spannable.length
                    spannable.append(uiModel.portion)
                    spannable.setSpan(strikethrough, spanStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                uiModel.portion
            }
            // The colour fields hold resource ids, which are resolved through each view's context.
            tvPortion.setTextColor(tvPortion.context.getColor(uiModel.portionTextColor))
            tvAmount.setText(uiModel.amount)
            tvAmount.backgroundTintList = root.context.getColorStateList(uiModel.amountBackgroundColor)
            tvAmount.setTextColor(tvAmount.context.getColor(uiModel.amountTextColor))
        }
    }

    override fun initializeViewBinding(view: View): ItemOrderDetailRetailModifierBinding =
        ItemOrderDetailRetailModifierBinding.bind(view)

}
