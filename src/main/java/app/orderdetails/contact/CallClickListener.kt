/*
 * Opens the dialer prefilled with the order's courier phone when the view is clicked. If the phone
 * is null, or no exported activity can handle the dial intent, the click does nothing.
 */
package app.orderdetails.contact

import android.content.Intent
import android.net.Uri
import android.view.View
import app.partner.history.HistoryOrderUi

class CallClickListener(private val order: HistoryOrderUi) :
    View.OnClickListener {

    override fun onClick(view: View) {

        val phoneNumber = order.courierPhone
        if (phoneNumber != null) {

            val context = view.context
            // ACTION_DIAL only puts the number into the dialer, so the user still has to start the
            // call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            val intentInfo = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            // Открываем набор номера, только если есть доступная activity
            if (intentInfo.resolveActivityInfo(context.packageManager, intentInfo.flags)
                    ?.exported == true
            ) {
                context.startActivity(intent)
            }
        }
    }
}
