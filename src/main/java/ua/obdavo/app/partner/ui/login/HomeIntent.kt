package ua.obdavo.app.partner.ui.login

import android.content.Context
import android.content.Intent
import ua.obdavo.app.partner.ui.home.HomeActivity

/**
 * The Intent that opens Home after login, carrying the order extras LoginActivity was started with.
 */
fun intent(
    context: Context,
    orderId: Long,
    orderDisplayId: String?,
    orderAddress: String?,
    orderLocationName: String?,
): Intent = HomeActivity.createIntent(context, orderId, orderDisplayId, orderAddress, orderLocationName)
