/*
 * Uploads the current push token in the background. doWork asks messagingClient for a token,
 * passes it to loginRepository.getToken and then registers it with the Zendesk provider if one is
 * present. A fetch failure, or any throwable from those calls, becomes a Failure that is logged
 * and reported to WorkManager as failure.
 */
package ua.obdavo.app.partner.ui.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.core.result.Result as AppResult
import timber.log.Timber
import ua.obdavo.app.partner.domain.repositories.AuthRepository
import app.session.AuthRepository as SessionAuthRepository
import zendesk.chat.PushNotificationsProvider

/**
 * MessagingService uses this as the unique work name, and this worker also uses it as its log tag.
 */
internal const val KEY_PUSH_TOKEN_WORK_TAG = "UpdateTokenWork"

/**
 * The constructor takes three dependencies ahead of the usual context and parameters, so
 * WorkManager can create this worker only through a WorkerFactory that supplies them.
 */
class UpdateTokenWork(
    private val loginRepository: AuthRepository,
    private val messagingClient: SessionAuthRepository,
    private val zendeskPushNotificationsProvider: PushNotificationsProvider?,
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        val success = when (val tokenResult = messagingClient.fetchToken()) {
            is AppResult.Success -> try {
                val token = tokenResult.value
                loginRepository.getToken(token)

                AppResult.Success(zendeskPushNotificationsProvider?.registerPushToken(token))
            } catch (t: Throwable) {
                AppResult.Failure(t)
            }
            is AppResult.Failure -> tokenResult
        }

        // failure() ends this run without a retry, so the token is sent again only when the work
        // is enqueued anew. A null Zendesk provider still counts as success and logs a null value.
        return when (success) {
            is AppResult.Success -> {
                Timber.tag(KEY_PUSH_TOKEN_WORK_TAG)
                    .i("Device token updated. Device ID: ${success.value}")
                ListenableWorker.Result.success()
            }
            is AppResult.Failure -> {
                Timber.tag(KEY_PUSH_TOKEN_WORK_TAG)
                    .e(success.exception, "Error on sending device instance id")
                ListenableWorker.Result.failure()
            }
        }
    }
}
