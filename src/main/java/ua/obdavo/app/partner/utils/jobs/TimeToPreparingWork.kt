/*
 * A WorkManager Worker that opens the app for one order: it reads the order's fields from its
 * input data and starts HomeActivity when the session holds an access token, otherwise
 * LoginActivity. Its SessionStorage parameter means a WorkerFactory must supply it.
 */
package ua.obdavo.app.partner.utils.jobs

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.session.state.SessionStorage
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.login.LoginActivity

class TimeToPreparingWork(
    private val sessionCache: SessionStorage,
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    override fun doWork(): Result {
        val context = applicationContext

        // The raw value counts only when stored as a Long; a missing value or another type gives
        // -1, which the display id then falls back to as text.
        val orderId = inputData.keyValueMap["orderId"] as? Long ?: -1L
        val orderDisplayId = (inputData.getString("orderDisplayId") ?: orderId.toString())
        val orderAddress = inputData.getString("orderAddress")
        val orderLocationName = inputData.getString("orderLocationName")

        val intent = if (sessionCache.hasAccessToken()) {
            HomeActivity.createIntent(
                context = context,
                orderId = orderId,
                orderDisplayId = orderDisplayId,
                orderAddress = orderAddress,
                orderLocationName = orderLocationName
            )
        } else {
            LoginActivity.createIntent(context, orderId, orderDisplayId, orderAddress, orderLocationName)
        }
        intent.apply {
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
            // assignment replaces any flags the created intent carried.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)

        return Result.success()
    }
}
