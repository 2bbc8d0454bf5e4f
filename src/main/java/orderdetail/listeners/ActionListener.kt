package orderdetail.listeners

import app.partner.mobile.android.ui.base.listener.ItemListener

/**
 * Callback for a row's single action, attached through ActionListenerItem.
 */
interface ActionListener : ItemListener {

    fun onAction()

}
