/*
 * Renders the order-detail chat row under a fixed id and turns taps on its root view into an
 * ActionListener onAction call. The parent supplies the listener through onItemChanged, and bind
 * attaches a ChatClickListener that reads callback only when clicked.
 */
package app.order.detail.items

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailChatBinding
import orderdetail.listeners.ActionListener
import orderdetail.listeners.ActionListenerItem
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

internal class ChatItem : BindableItem<ItemOrderDetailChatBinding>(
    OrderDetailItemIds.chatId
), ActionListenerItem {

    /**
     * Null until onItemChanged runs, so taps before then do nothing.
     */
    var callback: ActionListener? = null

    override fun onItemChanged(listener: ActionListener) {
        callback = listener as ActionListener
    }

    override fun getLayout(): Int = R.layout.item_order_detail_chat

    override fun bind(
        viewBinding: ItemOrderDetailChatBinding,
        position: Int
    ) {
        viewBinding.root.setOnClickListener(ChatClickListener(this))
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailChatBinding.bind(view)
}
