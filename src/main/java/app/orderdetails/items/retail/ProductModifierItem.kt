/*
 * Binds one modifier row under a product. It uses the same promo shade rule as ProductItem to pick
 * the background, then copies amount, portion and price as text. Its id is the model's
 * generatedId, and content equality compares the uiModel. Unlike ProductItem, it shows no promo
 * title and no old price.
 */
package app.orderdetails.items.retail

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailProductModifierBinding
import app.di.ui.OrderProductModifierUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class ProductModifierItem(
    val uiModel: OrderProductModifierUi,
) : BindableItem<ItemOrderDetailProductModifierBinding>(uiModel.generatedId) {

    override fun getLayout() = R.layout.item_order_detail_product_modifier

    override fun hasSameContentAs(other: Item<*>): Boolean {

        return uiModel == (other as? ProductModifierItem)?.uiModel

    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailProductModifierBinding.bind(view)

    override fun bind(viewBinding: ItemOrderDetailProductModifierBinding, position: Int) {

        with(viewBinding) {

            // Promo rows are highlighted; the shade differs between phone and tablet
            val colorId = with(uiModel) {

                when {
                    // Example: a promo modifier gets gray_100 on a tablet and gray_800 on a phone;
                    // without a promo the background is transparent.
                    hasPromo && !root.resources.getBoolean(R.bool.isTablet) ->
                        R.color.gray_800

                    hasPromo && root.resources.getBoolean(R.bool.isTablet) ->
                        R.color.gray_100

                    else ->
                        R.color.transparent
                }

            }

            root.setBackgroundColor(
                root.context.getColor(colorId)
            )

            tvAmount.text = uiModel.amount
            tvPortion.text = uiModel.portion
            tvPrice.text = uiModel.price

        }

    }

}
