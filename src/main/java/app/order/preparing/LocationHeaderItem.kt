/*
 * Non-clickable list header that shows a location title, used to group the orders that follow it
 * under one address.
 */
package app.order.preparing

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.filter.state.LocationHeaderUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ui.binding.FrameLabelHolder

data class LocationHeaderItem(val uiModel: LocationHeaderUi) : BindableItem<FrameLabelHolder>() {

    override fun isClickable(): Boolean {
        return false
    }

    override fun toString(): String {
        return "LocationHeaderItem(uiModel=$uiModel)"
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Headers with the same title count as the same item even if other fields differ. Those
        // other differences only cause a rebind through hasSameContentAs.
        return other is LocationHeaderItem && uiModel.title == other.uiModel.title
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LocationHeaderItem && uiModel == other.uiModel
    }

    /**
     * Throws with the resource name when vTitle is absent. The root view must be a FrameLayout, or
     * the cast fails.
     */
    override fun initializeViewBinding(view: View): FrameLabelHolder {
        val label = view.findViewById<TextView>(R.id.vTitle)
        if (label == null) {
            val resourceName = view.resources.getResourceName(R.id.vTitle)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return FrameLabelHolder(view as FrameLayout, label)
    }

    override fun bind(viewBinding: FrameLabelHolder, position: Int) {
        viewBinding.labelView.text = uiModel.title
    }

    override fun getLayout(): Int {
        return R.layout.item_location_header_order
    }
}
