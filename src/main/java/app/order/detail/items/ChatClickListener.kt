/*
 * Forwards each click to the chat item's current callback, if one is set.
 */
package app.order.detail.items

import android.view.View

internal class ChatClickListener(
    private val chatItem: ChatItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        chatItem.callback?.onAction()
    }
}
