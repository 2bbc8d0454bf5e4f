/*
 * Shows a clickable divider whose text is the order_completion_divider_pattern string filled in
 * with the count of completed entries. A DividerCallback arrives through onItemChanged and is
 * stored in listener. Each bind installs a DividerClickListener that reads listener only when the
 * row is tapped. So a callback set after binding still fires, and a null one makes the tap do
 * nothing.
 */
package app.orderdetails.items.retail

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailCompletionDividerBinding
import app.di.ui.CompletionDividerUi
import app.order.detail.items.OrderDetailItemIds
import orderdetail.listeners.DividerCallback
import orderdetail.listeners.DividerListenerItem
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class CompletionDividerItem(val uiModel: CompletionDividerUi) :
    BindableItem<ItemOrderDetailCompletionDividerBinding>(OrderDetailItemIds.dividerId),
    DividerListenerItem {

    override fun getLayout() = R.layout.item_order_detail_completion_divider

    var listener: DividerCallback? = null

    override fun initializeViewBinding(view: View) = ItemOrderDetailCompletionDividerBinding.bind(view)

    override fun onItemChanged(item: DividerCallback) {

        listener = item

    }

    override fun bind(viewBinding: ItemOrderDetailCompletionDividerBinding, position: Int) {

        viewBinding.tvCategory.text = viewBinding.root.context.getString(
            R.string.order_completion_divider_pattern,
            uiModel.countOfCompleted,
        )

        viewBinding.root.setOnClickListener(DividerClickListener(this))

    }

    override fun equals(other: Any?) = other is CompletionDividerItem
            && uiModel == other.uiModel

    /**
     * Only countOfCompleted goes into the hash, so two dividers with the same count share a hash
     * and equals on the full uiModel then decides.
     */
    override fun hashCode() = uiModel.countOfCompleted

    override fun toString(): String = "OrderCompletionDividerItem(uiModel=$uiModel)"

}
