package orderdetail.listeners

import app.partner.mobile.android.ui.base.listener.ItemListener

interface ProductListener : ItemListener {

    /**
     * isCollected is the requested new state; ProductClickListener sends the inverse of the
     * current one.
     */
    fun onOptionChanged(
        itemId: Long,
        modifierId: Long,
        isCollected: Boolean,
    )

}
