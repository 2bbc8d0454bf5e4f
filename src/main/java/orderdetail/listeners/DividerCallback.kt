package orderdetail.listeners

import app.partner.mobile.android.ui.base.listener.ItemListener

/**
 * Receives taps on the completion divider row through DividerClickListener.
 */
interface DividerCallback : ItemListener {

    fun onDividerClick()

}
