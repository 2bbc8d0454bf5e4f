/*
 * A Groupie list item for one product row of an order in history. initializeViewBinding builds the
 * binding by hand from five views. bind marks promo rows with a gray background and a visible
 * promo title, and fills in the amount, portion and price. It shows a struck-through old price
 * only on tablets, and hasSameContentAs compares models so that equal rows are not rebound.
 */
package app.orderdetails.history

import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import ua.obdavo.app.partner.databinding.ItemHistoryOrderProductBinding
import app.di.ui.OrderProductUi
import com.google.android.material.textview.MaterialTextView
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R

class ProductItemDelegate(
    private val uiModel: OrderProductUi
) : com.xwray.groupie.viewbinding.BindableItem<ItemHistoryOrderProductBinding>() {
    /**
     * Each missing view throws a NullPointerException that names its resource, and the root must
     * be a LinearLayout for the cast below.
     */
    override fun initializeViewBinding(view: View): ItemHistoryOrderProductBinding {
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvAmount)))
        val tvOldPrice = view.findViewById<MaterialTextView>(R.id.tvOldPrice)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvOldPrice)))
        val tvPortion = view.findViewById<MaterialTextView>(R.id.tvPortion)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPortion)))
        val tvPrice = view.findViewById<MaterialTextView>(R.id.tvPrice)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPrice)))
        val tvPromoTitle = view.findViewById<TextView>(R.id.tvPromoTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPromoTitle)))
        return ItemHistoryOrderProductBinding(
            view as LinearLayout, tvAmount, tvOldPrice, tvPortion, tvPrice, tvPromoTitle
        )
    }

    override fun getLayout() = R.layout.item_history_order_product

    override fun bind(binding: ItemHistoryOrderProductBinding, position: Int) {
        val model = uiModel
        val context = binding.root.context
        // Both branches set a color, so a recycled view never keeps the promo background of an
        // earlier row.
        val colorRes = if (model.hasPromo) R.color.gray_700 else R.color.transparent
        binding.root.setBackgroundColor(context.getColor(colorRes))
        // The title text is set even when hidden; it only shows when hasPromo is true.
        binding.tvPromoTitle.visibility = if (model.hasPromo) View.VISIBLE else View.GONE
        binding.tvPromoTitle.text = model.promoTitle
        binding.tvAmount.text = model.amount
        binding.tvPortion.text = model.portion
        binding.tvPrice.text = model.price
        // The old price is only shown on tablets
        binding.tvOldPrice.visibility = if (model.oldPrice != null) {
            // Example: on a phone, where isTablet is false, a non-null oldPrice still gives GONE;
            // on a tablet it gives VISIBLE.
            val tabletMode = binding.root.resources.getBoolean(R.bool.isTablet)
            if (tabletMode) View.VISIBLE else View.GONE
        } else View.GONE
        // With no old price the view is already GONE, so any stale text left from recycling stays
        // hidden.
        if (model.oldPrice != null) {
            binding.tvOldPrice.text = buildSpannedString {
                // The StrikethroughSpan draws a line through the old price to set it apart from
                // the current price.
                inSpans(StrikethroughSpan()) { append(model.oldPrice.orEmpty()) }
            }
        }
    }

    override fun hasSameContentAs(item: Item<*>): Boolean {
        // Only another ProductItemDelegate whose model is equal counts as the same content.
        return uiModel == (item as? ProductItemDelegate)?.uiModel
    }
}
