/*
 * A Groupie list item that shows one cutlery row of an order in history. initializeViewBinding
 * builds the binding by hand from the inflated layout. bind copies the model's amount and price
 * strings into it, and hasSameContentAs lets the list skip rebinding when models are equal.
 */
package app.orderdetails.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ua.obdavo.app.partner.databinding.ItemHistoryOrderCutleryBinding
import app.di.ui.OrderCutleryUi
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R

class CutleryItemDelegate(
    private val uiModel: OrderCutleryUi
) : com.xwray.groupie.viewbinding.BindableItem<ItemHistoryOrderCutleryBinding>() {
    override fun initializeViewBinding(view: View): ItemHistoryOrderCutleryBinding {
        // Each lookup fails fast with a NullPointerException that names the missing view's
        // resource, rather than failing later in bind.
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvAmount)))
        val tvPortion = view.findViewById<TextView>(R.id.tvPortion)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPortion)))
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPrice)))
        // The root is cast to LinearLayout, so a layout with any other root type throws
        // ClassCastException.
        return ItemHistoryOrderCutleryBinding(view as LinearLayout, tvAmount, tvPortion, tvPrice)
    }

    override fun getLayout() = R.layout.item_history_order_cutlery

    override fun bind(binding: ItemHistoryOrderCutleryBinding, position: Int) {
        binding.tvAmount.text = uiModel.amount
        binding.tvPrice.text = uiModel.price
    }

    override fun hasSameContentAs(item: Item<*>): Boolean {
        // A different item type casts to null, and the non-null model never equals null, so the
        // result is false.
        return uiModel == (item as? CutleryItemDelegate)?.uiModel
    }
}
