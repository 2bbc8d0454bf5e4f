/*
 * Groupie list item for a supplier-state header showing an icon, a title and a count. The diff
 * treats headers with the same supplier state as one row and rebinds that row when any other
 * header field changes.
 */
package app.order.preparing

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.filter.state.HeaderUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.iconRes
import ua.obdavo.app.partner.domain.models.titleRes
import ui.binding.ImageTextBinding

data class HeaderItem(val headerState: HeaderUi) : BindableItem<ImageTextBinding>(-1) {

    /**
     * A non-null payload lets RecyclerView reuse the same holder on a content change instead of
     * cross-fading to a new one.
     */
    override fun getChangePayload(newItem: Item<*>): Any = Unit

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the supplier state alone, so a new count for the same state updates the
        // existing row rather than adding a new one.
        return other is HeaderItem && headerState.supplierState == other.headerState.supplierState
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is HeaderItem && headerState == other.headerState
    }

    /**
     * id always holds the view currently being looked up, so the exception names the first missing
     * view: if ivIcon is found but tvCount is not, the message names tvCount. The root view must
     * be a LinearLayout, or the cast throws.
     */
    override fun initializeViewBinding(view: View): ImageTextBinding {
        var id = R.id.ivIcon
        val icon = view.findViewById<ImageView>(R.id.ivIcon)
        if (icon != null) {
            id = R.id.tvCount
            val count = view.findViewById<TextView>(R.id.tvCount)
            if (count != null) {
                id = R.id.tvTitle
                val title = view.findViewById<TextView>(R.id.tvTitle)
                if (title != null) {
                    return ImageTextBinding(view as LinearLayout, icon, count, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewBinding: ImageTextBinding, position: Int) {
        // Icon and title are cleared first so a recycled view does not keep what it showed before.
        viewBinding.title.text = null
        viewBinding.imageView.setImageDrawable(null)
        // With a null supplier state, or a null title or icon resource, those views stay empty
        // from the clearing above.
        headerState.supplierState?.let {
            it.titleRes()?.run {
                viewBinding.title.setText(this)
            }
            it.iconRes()?.run {
                viewBinding.imageView.setImageResource(this)
            }
        }
        // The count always goes into tvCount.
        viewBinding.headline.text = headerState.count.toString()
    }

    override fun getLayout(): Int {
        return R.layout.item_header_order
    }
}
