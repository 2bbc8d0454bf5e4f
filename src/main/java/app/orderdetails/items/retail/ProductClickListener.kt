/*
 * Turns a tap into a request to flip one modifier's collected flag, sent with the item's ids;
 * without a presenter nothing happens.
 */
package app.orderdetails.items.retail

import android.view.View

class ProductClickListener(val item: OrderRetailModifierItem) : View.OnClickListener {

    override fun onClick(view: View) {

        item.presenter?.onOptionChanged(
            itemId = item.uiModel.itemId,
            modifierId = item.uiModel.modifierId,
            isCollected = !item.uiModel.isCollected,
        )

    }

}
