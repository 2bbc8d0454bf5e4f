/*
 * On click, rotates the expand arrow over 200 ms, to 180° if the item is collapsed or to 0° if it
 * is expanded, then reports the item id to the holder; it does not change the item's flag itself.
 */
package app.di.factories.profile

import android.view.View
import ua.obdavo.app.partner.databinding.ViewMenuItemBinding

class ExpandClickListener(
    private val binding: ViewMenuItemBinding,
    private val holder: MenuCategoryAdapter.CategoryViewHolder,
    private val item: MenuItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val isExpanding = !item.isExpanded
        binding.ivExpandArrow.animate().setDuration(200).rotation(if (isExpanding) 180f else 0f)
        holder.onExpandClicked(item.id)
    }
}
