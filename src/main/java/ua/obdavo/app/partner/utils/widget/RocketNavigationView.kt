/*
 * A bar whose child views act as navigation items, one selected at a time. Every assignment to
 * selectedItem calls the listener, and setting the listener calls it at once with the current
 * item.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import ua.obdavo.app.partner.R

class RocketNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    data class NavigationItem(val viewId: Int, val fromClick: Boolean)

    var onNavigationItemSelectedListener: ((item: NavigationItem) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(selectedItem)
        }

    private var selectedItem: NavigationItem = NavigationItem(R.id.ordersItem, false)
        set(value) {
            field = value
            onNavigationItemSelectedListener?.invoke(value)
        }

    private fun selectItem(v: View, fromClick: Boolean) {
        children.forEach { it.isSelected = false }
        v.isSelected = true
        selectedItem = NavigationItem(v.id, fromClick)
    }

    /**
     * Items compare by both fields, so the same id with another fromClick still proceeds. The
     * listener then fires twice, the second time from selectItem with fromClick false, and first
     * throws if no child has the id.
     */
    fun setNavigationItem(item: NavigationItem) {
        if (item != selectedItem) {
            selectedItem = item
            children.first { it.id == selectedItem.viewId }.let {
                selectItem(it, false)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        children.forEach { childView ->
            childView.setOnClickListener {
                selectItem(it, true)
            }
        }

        // Selects the ordersItem child by default, so a child with that id must exist.
        children.first { it.id == selectedItem.viewId }.let { selectItem(it, false) }
    }
}
