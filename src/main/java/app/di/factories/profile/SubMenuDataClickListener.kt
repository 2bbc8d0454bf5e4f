/*
 * Handles a tap on a data row's status button: it opens the button's status menu and passes the
 * chosen ItemAvailability and the row's ids to the holder's callback.
 */
package app.di.factories.profile

import android.view.View
import ui.binding.OrderStatusBinding

class SubMenuDataClickListener(
    val binding: OrderStatusBinding,
    val holder: SubMenuAdapter.DataViewHolder,
    val item: SubMenuItem.Data
) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.statusButton.showStatusMenu { status ->
            holder.onSubMenuStatusChanged(
                item.id,
                item.parentId,
                status
            )
        }
    }
}
