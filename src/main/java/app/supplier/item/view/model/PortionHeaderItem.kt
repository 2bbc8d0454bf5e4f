package app.supplier.item.view.model

import android.view.View
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemPortionHeaderBinding

/**
 * Every header uses the fixed id -3, so all instances share one id.
 */
class PortionHeaderItem : j0.l.a.o.a<ItemPortionHeaderBinding>(-3L) {

    override fun k(): Int {
        return R.layout.item_portion_header
    }

    override fun j(newItem: j0.l.a.j): Any {
        return Unit
    }

    override fun p(viewBinding: ItemPortionHeaderBinding, position: Int) {
        // Static header, nothing to bind
    }

    override fun q(view: View): ItemPortionHeaderBinding {
        return ItemPortionHeaderBinding.bind(view)
    }


}
