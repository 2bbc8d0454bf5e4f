/*
 * Forwards a divider tap to the item's current listener, if one is set.
 */
package app.orderdetails.items.retail

import android.view.View

class DividerClickListener(val item: CompletionDividerItem) : View.OnClickListener {

    override fun onClick(view: View) {
        item.listener?.onDividerClick()
    }

}
