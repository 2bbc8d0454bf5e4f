/*
 * On click, opens the phone dialer prefilled with the contact's number. Nothing happens when the
 * number is null or when no exported activity resolves the dial intent.
 */
package app.orderdetails.contact

import android.content.Intent
import android.net.Uri
import android.view.View
import app.partner.history.HistoryOrderUi

class PhoneCallClickListener(
    private val contact: HistoryOrderUi
) : View.OnClickListener {
    override fun onClick(v: View) {
        contact.clientPhone?.let { phone ->
            val context = v.context
            // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no
            // call permission is needed.
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            // Dial only when an exported activity can handle the intent
            val resolveInfo = dialIntent.resolveActivityInfo(context.packageManager, dialIntent.flags)
            if (resolveInfo != null && resolveInfo.exported) {
                context.startActivity(dialIntent)
            }
        }
    }
}
