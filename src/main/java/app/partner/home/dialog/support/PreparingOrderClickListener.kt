/*
 * Passes each click to the preparing-order dialog's listener as onOrderPreparing, with the order
 * id the dialog holds at click time.
 */
package app.partner.home.dialog.support

import android.view.View
import ua.obdavo.app.partner.ui.home.dialogs.PreparingOrderDialog

class PreparingOrderClickListener(private val dialog: PreparingOrderDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.orderDialogListener.onOrderPreparing(dialog.orderId)
    }

}
