package app.home

import android.content.Intent
import android.media.MediaPlayer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.common.ErrorHandler
import app.format.MediaPlayerHolder
import app.orders.model.OrderState
import java.util.concurrent.TimeUnit
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.login.LoginActivity
import ua.obdavo.app.partner.utils.jobs.TimeToPreparingWork

/**
 * Runs the home screen's effects: errors, the way back to login after a forced log-out, the alert
 * sound and dialogs of order events, and the preparing reminders of scheduled orders.
 */
class EffectsHandler(private val activity: HomeActivity) : suspend (HomeEffect) -> Unit {
    override suspend fun invoke(effect: HomeEffect) {
        when (effect) {
            is HomeEffect.ShowError -> ErrorHandler.showError(activity, effect.throwable, false)
            HomeEffect.NavigateToLogin -> {
                // A new task, so Back from login does not return to the signed-out home screen.
                activity.startActivity(
                    Intent(activity, LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
            HomeEffect.PlaySound -> playSound()
            is HomeEffect.ShowOrder -> when (val order = effect.order) {
                is OrderState.NewOrder -> activity.showNewOrderDialog(
                    order.orderId, order.orderDisplayId, order.address, order.locationName
                )
                is OrderState.CourierArrived -> activity.showCourierArrivedDialog(
                    order.orderId, order.orderDisplayId, order.address, order.locationName
                )
                else -> Unit
            }
            is HomeEffect.RemindToPrepare -> remindToPrepare(effect.order)
        }
    }

    /**
     * One alert in the shared player slot, which an order dialog's own sound replaces; the player
     * frees itself when the sound ends.
     */
    private fun playSound() {
        MediaPlayerHolder.player?.stop()
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = try {
            MediaPlayer.create(activity, R.raw.new_order_sound)?.apply {
                setOnCompletionListener { player ->
                    if (MediaPlayerHolder.player === player) MediaPlayerHolder.player = null
                    player.release()
                }
                start()
            }
        } catch (t: Throwable) {
            Timber.e(t, "Alert sound")
            null
        }
    }

    /**
     * Schedules [TimeToPreparingWork] for the order's start time (at once when it has passed), once
     * per order: a reminder already waiting is kept.
     */
    private fun remindToPrepare(order: OrderState.Idle) {
        val startAt = order.startPreparingAt?.time ?: return
        val request = OneTimeWorkRequest.Builder(TimeToPreparingWork::class.java)
            .setInitialDelay((startAt - System.currentTimeMillis()).coerceAtLeast(0), TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    "orderId" to order.orderId,
                    "orderDisplayId" to order.orderDisplayId,
                    "orderAddress" to order.address,
                    "orderLocationName" to order.locationName,
                )
            )
            .build()
        WorkManager.getInstance(activity)
            .enqueueUniqueWork("TimeToPreparingWork_${order.orderId}", ExistingWorkPolicy.KEEP, request)
    }
}
