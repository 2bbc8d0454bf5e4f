package ua.obdavo.app.partner.ui.login

import android.content.Context
import android.content.Intent

/**
 * The Intent that opens Home after login, carrying the order extras LoginActivity was started with
 * (the extras HomeActivity.createIntent writes). HomeActivity is named by its class name, as
 * CheckVersionCoroutine names it.
 */
fun intent(
    context: Context,
    orderId: Long,
    orderDisplayId: String?,
    orderAddress: String?,
    orderLocationName: String?,
): Intent = Intent().setClassName(context, "ua.obdavo.app.partner.ui.home.HomeActivity")
    .putExtra("orderId", orderId)
    .putExtra("orderDisplayId", orderDisplayId)
    .putExtra("new_order_flag", false)
    .putExtra("orderAddress", orderAddress)
    .putExtra("orderLocationName", orderLocationName)
    .putExtra("courier_arrived_flag", false)
