/*
 * Renders the cutlery row, copying its amount and price strings unchanged from OrderCutleryUi. Its
 * Groupie id is the fixed OrderDetailItemIds.locationId rather than a value from the model.
 * Content equality compares the uiModel, so a new model with different text rebinds the row in
 * place.
 */
package app.orderdetails.items.retail

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailCutleryBinding
import app.di.ui.OrderCutleryUi
import app.order.detail.items.OrderDetailItemIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class CutleryItem(
    val uiModel: OrderCutleryUi,
) : BindableItem<ItemOrderDetailCutleryBinding>(OrderDetailItemIds.locationId) {

    override fun getLayout() = R.layout.item_order_detail_cutlery

    override fun hasSameContentAs(other: Item<*>): Boolean {

        return uiModel == (other as? CutleryItem)?.uiModel

    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailCutleryBinding.bind(view)

    override fun bind(viewBinding: ItemOrderDetailCutleryBinding, position: Int) {

        viewBinding.tvAmount.text = uiModel.amount
        viewBinding.tvPrice.text = uiModel.price

    }

}
