/*
 * Passes each click to the courier-arrived dialog's listener as onCourierArrived, with the order
 * id the dialog holds at click time.
 */
package app.partner.home.dialog.support

import android.view.View
import ua.obdavo.app.partner.ui.home.dialogs.CourierArrivedDialog

class CourierArrivedClickListener(private val dialog: CourierArrivedDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.orderDialogListener.onCourierArrived(dialog.orderId)
    }

}
