/*
 * Shows a static header row from item_portion_header with no data and no click handling.
 */
package app.supplier.item.view.model

import android.view.View
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemPortionHeaderBinding

/**
 * The fixed id -3L makes every instance diff as the same item, so two headers in one list would
 * share an id.
 */
class PortionHeaderItem : com.xwray.groupie.viewbinding.BindableItem<ItemPortionHeaderBinding>(-3L) {

    override fun getLayout(): Int {
        return R.layout.item_portion_header
    }

    override fun getChangePayload(newItem: com.xwray.groupie.Item<*>): Any {
        return Unit
    }

    override fun bind(viewBinding: ItemPortionHeaderBinding, position: Int) {
        // Static header, nothing to bind
    }

    override fun initializeViewBinding(view: View): ItemPortionHeaderBinding {
        return ItemPortionHeaderBinding.bind(view)
    }


}
