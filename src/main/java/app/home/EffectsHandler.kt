package app.home

import android.content.Intent
import android.media.MediaPlayer
import app.common.ErrorHandler
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.login.LoginActivity

/**
 * Runs the home screen's effects: errors, the way back to login after a forced log-out, and the
 * alert sound of order events.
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
            HomeEffect.PlaySound -> try {
                // One alert per event; the player frees itself when the sound ends.
                MediaPlayer.create(activity, R.raw.new_order_sound)?.apply {
                    setOnCompletionListener { it.release() }
                    start()
                }
            } catch (t: Throwable) {
                Timber.e(t, "Alert sound")
            }
        }
    }
}
