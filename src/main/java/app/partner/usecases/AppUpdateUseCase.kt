/*
 * Holds a Play app update manager and an exponential backoff retry strategy.
 */
package app.partner.usecases

class AppUpdateUseCase(
    val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager
) {
    val updateRateLimiter = com.tinder.scarlet.retry.ExponentialBackoffStrategy(1000, 30000)
}
