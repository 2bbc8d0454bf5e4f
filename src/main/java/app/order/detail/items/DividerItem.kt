/*
 * Draws a configurable divider row whose id, size, margins and colors all come from DividerParams.
 * bind sets or clears the row and line backgrounds, then rewrites the line's layout params from
 * the same values. As a data class, it is equal to another DividerItem exactly when their params
 * are equal.
 */
package app.order.detail.items

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateMarginsRelative
import ua.obdavo.app.partner.databinding.ItemDividerBinding
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

internal data class DividerItem(
    val dividerParams: DividerParams
) : BindableItem<ItemDividerBinding>(
    dividerParams.id
) {

    override fun getLayout(): Int = R.layout.item_divider

    override fun bind(
        viewBinding: ItemDividerBinding,
        position: Int
    ) {
        // A null color clears the background instead of leaving it, since a recycled view could
        // otherwise keep a color from an earlier bind.
        if (dividerParams.itemBackgroundColor != null) {
            viewBinding.root.setBackgroundColor(
                ContextCompat.getColor(viewBinding.root.context, dividerParams.itemBackgroundColor)
            )
        } else {
            viewBinding.root.background = null
        }
        if (dividerParams.colorRes != null) {
            viewBinding.vDivider.setBackgroundColor(
                ContextCompat.getColor(viewBinding.vDivider.context, dividerParams.colorRes)
            )
        } else {
            viewBinding.vDivider.background = null
        }
        val layoutParams = viewBinding.vDivider.layoutParams as ViewGroup.MarginLayoutParams
        // A missing width or height becomes 0, not WRAP_CONTENT or MATCH_PARENT; for example,
        // DividerParams(id, height = 2) yields width 0 and height 2.
        layoutParams.width = dividerParams.width ?: 0
        layoutParams.height = dividerParams.height ?: 0
        layoutParams.updateMarginsRelative(
            start = dividerParams.marginStart ?: 0,
            end = dividerParams.marginEnd ?: 0
        )
        viewBinding.vDivider.layoutParams = layoutParams
    }

    override fun initializeViewBinding(view: View) = ItemDividerBinding.bind(view)
}
