package orderdetail.listeners

import app.partner.mobile.android.ui.base.listener.ItemListener

/**
 * Callback for a row's remove request, attached through RemoveListenerItem.
 */
interface RemoveListener : ItemListener {

    fun onRemove()

}
