/*
 * Passes each click to the new-order dialog's listener as onNewOrderAccepted, with the dialog's
 * order id at click time.
 */
package app.partner.home.dialog.support

import android.view.View
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog

class NewOrderClickListener(private val dialog: NewOrderDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.orderDialogListener.onNewOrderAccepted(dialog.orderId)
    }

}
