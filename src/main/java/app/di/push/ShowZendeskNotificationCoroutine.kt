/*
 * Builds a custom-layout notification for an incoming support message. It first fetches a
 * configuration from the service's use case. On success, that configuration goes into a Zendesk
 * MessagingActivity intent with the chat engine, and the intent is wrapped in a PendingIntent. The
 * notification is then shown with the given title and body. On failure, nothing is shown and no
 * error is reported.
 */
package app.di.push

import android.app.PendingIntent
import android.widget.RemoteViews
import app.common.NotificationHelper
import com.core.result.Result
import kotlinx.coroutines.CoroutineScope
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.notification.MessagingService
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

class ShowZendeskNotificationCoroutine(
    private val service: MessagingService,
    private val notificationTitle: String,
    private val notificationBody: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Because this request code is fixed, every notification reuses the same PendingIntent slot.
     */
    private val SHOW_NOTIFICATION_REQUEST_CODE: Int = 34

    override suspend fun invoke(scope: CoroutineScope) {
        // The success value is the configuration passed to the messaging intent below.
        when (val config = service.ordersUseCase.execute()) {
            is Result.Success -> {

                val views = RemoteViews(service.packageName, R.layout.view_zendesk_notification)

                views.setTextViewText(R.id.title, notificationTitle)
                views.setTextViewText(R.id.body, notificationBody)
                views.setImageViewResource(R.id.imageIv, R.mipmap.ic_launcher_round)

                // FLAG_UPDATE_CURRENT with the fixed request code means a later notification
                // replaces the extras of the earlier PendingIntent instead of creating a second
                // one.
                val messageTurnIntent = PendingIntent.getActivity(
                    service,
                    SHOW_NOTIFICATION_REQUEST_CODE,
                    MessagingActivity.builder().withEngines(ChatEngine.engine()).intent(service, config.value),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                // The title and body are passed here as well as being set in the RemoteViews. The
                // id is a constant, so every call uses the same notification id.
                NotificationHelper.showNotification(
                    context = service,
                    channelId = "obdavo.partner.chanel.zendesk",
                    title = notificationTitle,
                    text = notificationBody,
                    sound = null,
                    remoteViews = views,
                    onClickPendingIntent = messageTurnIntent,
                    id = 4119
                )
            }
            is Result.Failure -> Unit
        }
    }
}
