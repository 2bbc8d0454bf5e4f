/*
 * Shows an additional courier's phone, name and avatar under a fixed id, and turns taps on the
 * phone number into a RemoveListener onRemove call. The parent supplies the listener through
 * onItemChanged. Each bind creates a fresh timestamp holder and hands it, with this item, to a
 * CourierPhoneClickListener, which debounces taps and reads callback at click time.
 */
package app.order.detail.items

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailCourierBinding
import app.di.ui.CourierUi
import orderdetail.listeners.RemoveListener
import orderdetail.listeners.RemoveListenerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.jvm.internal.Ref
import ua.obdavo.app.partner.R

internal class CourierItem(
    val model: CourierUi
) : BindableItem<ItemOrderDetailCourierBinding>(
    OrderDetailItemIds.courierId
), RemoveListenerItem {

    var callback: RemoveListener? = null

    override fun onItemChanged(listener: RemoveListener) {
        callback = listener as RemoveListener
    }

    override fun getLayout(): Int = R.layout.item_order_detail_courier

    override fun hasSameContentAs(other: Item<*>) =
        model == (other as? CourierItem)?.model

    override fun bind(
        viewBinding: ItemOrderDetailCourierBinding,
        position: Int
    ) {
        with(viewBinding) {
            // Starting at 0 lets the first tap after a bind through, and because the holder is
            // recreated on every bind, a rebind also resets the debounce window.
            val lastClickTime = Ref.LongRef()
            lastClickTime.element = 0L
            val clicksListener = CourierPhoneClickListener(lastClickTime, this@CourierItem)
            tvCourierPhone.setOnClickListener(clicksListener)
            tvCourierPhone.text = model.phoneNumber
            tvCourierName.text = root.context.getString(R.string.additional_courier_name_template, model.courierName)
            // Loads the avatar with a circle crop, showing the placeholder while loading and
            // ic_courier_search if the load fails.
            Glide.with(ivCourierLogo.context)
                .load(model.imageSource)
                .placeholder(R.drawable.ic_courier_placeholder)
                .error(R.drawable.ic_courier_search)
                .apply(RequestOptions.circleCropTransform())
                .into(ivCourierLogo)
        }
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailCourierBinding.bind(view)
}
