/*
 * A Groupie list item for one modifier row of an order in history, bound from an OrderProductUi.
 * initializeViewBinding builds the binding by hand. bind then styles the row and its three texts
 * by whether the model has a promo, and fills in the amount, portion and price.
 */
package app.orderdetails.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ua.obdavo.app.partner.databinding.ItemHistoryOrderProductModifierBinding
import app.di.ui.OrderProductUi
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R

class ModifierItemDelegate(
    private val uiModel: OrderProductUi
) : com.xwray.groupie.viewbinding.BindableItem<ItemHistoryOrderProductModifierBinding>() {
    override fun initializeViewBinding(view: View): ItemHistoryOrderProductModifierBinding {
        // Each missing view fails fast with a NullPointerException that names its resource; a
        // non-LinearLayout root fails the cast below.
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvAmount)))
        val tvPortion = view.findViewById<TextView>(R.id.tvPortion)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPortion)))
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPrice)))
        return ItemHistoryOrderProductModifierBinding(view as LinearLayout, tvAmount, tvPortion, tvPrice)
    }

    override fun getLayout() = R.layout.item_history_order_product_modifier

    override fun bind(binding: ItemHistoryOrderProductModifierBinding, position: Int) {
        val model = uiModel
        val context = binding.root.context
        // Promo rows get a gray_700 background and other rows a transparent one. Both cases are
        // set because a recycled view may still carry the last row's color.
        val colorRes = if (model.hasPromo) R.color.gray_700 else R.color.transparent
        binding.root.setBackgroundColor(context.getColor(colorRes))

        // Promo rows use lighter gray_300 text against their darker background, and plain rows use
        // gray_500.
        val textColor = if (model.hasPromo) R.color.gray_300 else R.color.gray_500
        binding.tvAmount.setTextColor(binding.tvAmount.context.getColor(textColor))
        binding.tvPortion.setTextColor(binding.tvPortion.context.getColor(textColor))
        binding.tvPrice.setTextColor(binding.tvPrice.context.getColor(textColor))
        binding.tvAmount.text = model.amount
        binding.tvPortion.text = model.portion
        binding.tvPrice.text = model.price
    }

    override fun hasSameContentAs(item: Item<*>): Boolean {
        // Only another ModifierItemDelegate with an equal model counts as the same content; any
        // other item gives false.
        return uiModel == (item as? ModifierItemDelegate)?.uiModel
    }
}
