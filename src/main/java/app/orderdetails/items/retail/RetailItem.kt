/*
 * Binds one retail line: a collected checkbox, photo, promo title, a portion struck through once
 * completed, an amount badge and prices, with every colour given as a resource id by
 * OrderRetailUi. Taps go to a RetailListener that arrives through onItemChanged: tapping the row
 * toggles collected, and tapping the photo reports an image click. The item never changes its own
 * model, so a toggle shows only after a new RetailItem with the updated model replaces it, and
 * equality on uiModel drives that diff.
 */
package app.orderdetails.items.retail

import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import ua.obdavo.app.partner.databinding.ItemOrderDetailRetailBinding
import app.di.ui.OrderRetailUi
import orderdetail.listeners.RetailListener
import orderdetail.listeners.RetailListenerItem
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class RetailItem(val uiModel: OrderRetailUi) : BindableItem<ItemOrderDetailRetailBinding>(uiModel.itemId), RetailListenerItem {

    override fun getLayout() = R.layout.item_order_detail_retail

    var listener: RetailListener? = null

    override fun equals(other: Any?) = other is RetailItem
            && uiModel == other.uiModel

    override fun hashCode() = uiModel.hashCode()

    override fun initializeViewBinding(view: View) = ItemOrderDetailRetailBinding.bind(view)

    override fun onItemChanged(item: RetailListener) {

        listener = item

    }

    override fun bind(viewBinding: ItemOrderDetailRetailBinding, position: Int) {

        with(viewBinding) {

            root.setBackgroundResource(uiModel.itemBackgroundColor)

            cbCollected.isChecked = uiModel.isCollected

            // The lambda reads listener at tap time, so a listener set after bind still gets the
            // event. It sends the inverse of the bound model's flag, so false becomes true.
            root.setOnClickListener {
                listener?.onCollectedChanged(
                    itemId = uiModel.itemId,
                    isCollected = !uiModel.isCollected,
                )
            }

            ivImage.setOnClickListener {
                listener?.onImageClick(uiModel.image)
            }

            tvPromoTitle.isVisible = uiModel.hasPromo
            tvPromoTitle.text = uiModel.promoTitle
            tvPromoTitle.setTextColor(
                tvPromoTitle.context.getColor(uiModel.promoTitleTextColor)
            )

            // The photo is requested as a square whose side is this dimension in pixels; a null
            // image gives a null imageUrl.
            val photoSize = ivImage.context.resources
                .getDimensionPixelSize(R.dimen.item_order_detail_retail_photo_size)
            val imageUrl = uiModel.image?.getBestFit(photoSize, photoSize)
            u.a.a.a.v0.m.i1.c.l1(ivImage, imageUrl, R.drawable.ic_food_placeholder, null, 0, 12)

            tvPortion.text = if (uiModel.isCompleted) {
                buildSpannedString {
                    inSpans(StrikethroughSpan()) {
                        append(uiModel.portion)
                    }
                }
            } else {
                uiModel.portion
            }

            tvPortion.setTextColor(
                tvPortion.context.getColor(uiModel.portionTextColor)
            )

            tvAmount.text = uiModel.amount

            // backgroundTintList needs a ColorStateList, so the amount badge uses
            // getColorStateList rather than getColor.
            tvAmount.backgroundTintList = root.context.getColorStateList(
                uiModel.amountBackgroundColor
            )
            tvAmount.setTextColor(
                tvAmount.context.getColor(uiModel.amountTextColor)
            )

            // As in ProductItem, a missing tvOldPrice skips both steps, and a null oldPrice hides
            // the view without clearing its text.
            tvOldPrice?.let { it.isVisible = uiModel.oldPrice != null }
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

    override fun toString(): String = "OrderRetailItem(uiModel=$uiModel)"

}

/** The row's photo (the model holds it as images). */
private val OrderRetailUi.image get() = images
