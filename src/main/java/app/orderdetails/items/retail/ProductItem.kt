/*
 * Binds one product row: a background shade chosen from the promo flag and device type, the promo
 * title, amount, portion, an optional struck-through old price and the current price. The item id
 * comes from uiModel.itemId. Content equality compares the uiModel, so Groupie rebinds a row in
 * place when only its text changes.
 */
package app.orderdetails.items.retail

import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import ua.obdavo.app.partner.databinding.ItemOrderDetailProductBinding
import app.di.ui.OrderProductUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class ProductItem(
    val uiModel: OrderProductUi,
) : BindableItem<ItemOrderDetailProductBinding>(uiModel.itemId) {

    override fun getLayout() = R.layout.item_order_detail_product

    override fun hasSameContentAs(other: Item<*>): Boolean {

        return uiModel == (other as? ProductItem)?.uiModel

    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailProductBinding.bind(view)

    override fun bind(viewBinding: ItemOrderDetailProductBinding, position: Int) {

        with(viewBinding) {

            // Promo rows are highlighted; the shade differs between phone and tablet
            val colorId = with(uiModel) {

                when {
                    // Example: with hasPromo true, a phone (isTablet false) gets gray_800 and a
                    // tablet gets gray_100; with hasPromo false the background is transparent on
                    // any device.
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

            tvPromoTitle.isVisible = uiModel.hasPromo
            tvPromoTitle.text = uiModel.promoTitle

            tvAmount.text = uiModel.amount
            tvPortion.text = uiModel.portion

            // tvOldPrice is nullable in the binding, so some layout configuration lacks it, and
            // both old-price steps are skipped there.
            tvOldPrice?.let { it.isVisible = uiModel.oldPrice != null }
            // Text is set only when oldPrice exists; when it is null the view is hidden but keeps
            // whatever text it had before.
            uiModel.oldPrice?.let {

                tvOldPrice?.text = buildSpannedString {
                    inSpans(StrikethroughSpan()) {
                        append(uiModel.oldPrice)
                    }
                }

            }

            tvPrice.text = uiModel.price

        }

    }

}
