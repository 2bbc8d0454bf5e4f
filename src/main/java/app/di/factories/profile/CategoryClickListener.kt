/*
 * On click, opens the status menu on the row's status view and passes the chosen availability,
 * with this item's id, to the holder's status callback.
 */
package app.di.factories.profile

import android.view.View
import ua.obdavo.app.partner.databinding.ViewMenuItemBinding

class CategoryClickListener (
    private val binding: ViewMenuItemBinding,
    private val holder: MenuCategoryAdapter.CategoryViewHolder,
    private val item: MenuItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.tvStatus.showStatusMenu { holder.onMenuStatusChanged(item.id, it) }
    }
}
