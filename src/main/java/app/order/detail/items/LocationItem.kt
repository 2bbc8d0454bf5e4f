/*
 * Shows the location title from LocationUi in a single text view. Its id is the literal -2, and
 * OrderDetailItemIds counts down from -3, so it never clashes with the ids handed out there.
 */
package app.order.detail.items

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailLocationBinding
import app.di.ui.LocationUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

internal class LocationItem(
    val uiModel: LocationUi
) : BindableItem<ItemOrderDetailLocationBinding>(
    -2L
) {

    override fun getLayout(): Int = R.layout.item_order_detail_location

    override fun hasSameContentAs(other: Item<*>) =
        uiModel == (other as? LocationItem)?.uiModel

    override fun bind(
        viewBinding: ItemOrderDetailLocationBinding,
        position: Int
    ) {
        viewBinding.vLocation.text = uiModel.title
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailLocationBinding.bind(view)
}
