/*
 * Shows the order's payment info text in one text view, under paymentInfoId, the first id
 * OrderDetailItemIds hands out (-3).
 */
package app.order.detail.items

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailPaymentInfoBinding
import app.di.ui.PaymentInfoUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

internal class PaymentInfoItem(
    val paymentInfo: PaymentInfoUi
) : BindableItem<ItemOrderDetailPaymentInfoBinding>(
    OrderDetailItemIds.paymentInfoId
) {

    override fun getLayout(): Int = R.layout.item_order_detail_payment_info

    /**
     * The row is rebound only when this returns false, which happens for any other item type or
     * for a different PaymentInfoUi.
     */
    override fun hasSameContentAs(other: Item<*>) =
        paymentInfo == (other as? PaymentInfoItem)?.paymentInfo

    override fun bind(
        viewBinding: ItemOrderDetailPaymentInfoBinding,
        position: Int
    ) {
        viewBinding.tvPaymentInfo.text = paymentInfo.text
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailPaymentInfoBinding.bind(view)
}
