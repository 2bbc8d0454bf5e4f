/*
 * Shows one location as a Groupie list row with its title, its address, and counts of available
 * and unavailable items. Each count is hidden when it is zero. The view binding is built by hand
 * from four text views, and a missing view fails at once with its resource name. Rows count as the
 * same item when the location ids match, and they are redrawn when the UI models are not equal.
 */
package app.di.factories.profile.wallet.items

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.di.factories.profile.wallet.MultiLocationMenuUI
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ui.binding.FourTextRowHolder

class LocationMenuItem(val item: MultiLocationMenuUI) : BindableItem<FourTextRowHolder>(item.id) {
    override fun getLayout(): Int = R.layout.item_multilication_menu

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is LocationMenuItem) return false
        return this.item == other.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is LocationMenuItem) return false
        return this.item.id == other.item.id
    }

    override fun bind(viewBinding: FourTextRowHolder, position: Int) {
        viewBinding.run {
            // The text is set even while the view is hidden, so a row that is reused and later
            // gets a non-zero count shows the right number.
            valueView.isVisible = item.availableCount != 0
            valueView.text = item.availableCount.toString()
            footerView.isVisible = item.unavailableCount != 0
            footerView.text = item.unavailableCount.toString()
            titleView.text = item.title
            c.L1(subtitleView, item.address)
        }
    }

    override fun initializeViewBinding(view: View): FourTextRowHolder {
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress) ?: view.missingView(R.id.tvAddress)
        val tvAvailable = view.findViewById<TextView>(R.id.tvAvailable) ?: view.missingView(R.id.tvAvailable)
        val tvNotAvailable = view.findViewById<TextView>(R.id.tvNotAvailable) ?: view.missingView(R.id.tvNotAvailable)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle) ?: view.missingView(R.id.tvTitle)
        // The root view is cast to LinearLayout, so the layout's root must be one or this throws.
        return FourTextRowHolder(view as LinearLayout, tvAddress, tvTitle, tvAvailable, tvNotAvailable)
    }

    /**
     * Returns Nothing, so the elvis branches above type-check as non-null TextViews.
     */
    private fun View.missingView(id: Int): Nothing {
        val viewName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $viewName")
    }
}
