/*
 * Receives Firebase push messages and device token changes for the partner app. A new token does
 * not send anything directly; it schedules a unique UpdateTokenWork job that waits for network
 * access. Each incoming message is first offered to the Zendesk push provider. If the provider
 * recognises a chat push, a chat notification is shown on the injected application scope and
 * handling stops. Other messages must pass two checks on injected components, and then become a
 * notification whose channel, colour, sound and tap target depend on the message's type field;
 * courier-arrival and new-order pushes open the home screen on the given order.
 */
package ua.obdavo.app.partner.ui.notification

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.core.result.Result
import dagger.android.AndroidInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.format.MediaPlayerHolder
import app.common.NotificationHelper
import app.di.background.Toggle
import app.di.push.ShowZendeskNotificationCoroutine
import app.partner.usecases.GetZendeskChatConfigurationUseCase
import app.partner.usecases.SessionRefreshUseCase
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import zendesk.chat.PushData
import zendesk.chat.PushNotificationsProvider

class MessagingService : FirebaseMessagingService() {


    @Inject
    lateinit var ordersUseCase: GetZendeskChatConfigurationUseCase

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var backgroundManager: Toggle

    @Inject
    lateinit var isNotificationsEnabledUseCase: SessionRefreshUseCase

    @JvmField
    @Inject
    var zendeskPushProvider: PushNotificationsProvider? = null

    /**
     * The token argument is not used, because the queued worker fetches the current token itself
     * when it runs. The unique name with REPLACE cancels any unfinished earlier request, so a
     * burst of token changes ends in one upload.
     */
    override fun onNewToken(token: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A zero delay with a CONNECTED constraint means the work starts as soon as the device has
        // network access and waits inside WorkManager until then.
        val request = OneTimeWorkRequest.Builder(UpdateTokenWork::class.java)
            .setInitialDelay(0L, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(this).enqueueUniqueWork(
            KEY_PUSH_TOKEN_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null provider yields Success(null), and an exception while parsing yields Failure.
        // Both leave data null, so the message falls through to the app's own handling below.
        val result: Result<PushData?> = try {
            Result.Success(zendeskPushProvider?.processPushNotification(remoteMessage.data))
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        val data = if (result is Result.Success) result.value else null
        if (data != null) {
            Timber.tag("zendesk")
                .d("author = ${data.author}, type = ${data.type},  message = ${data.message} ")

            // ordinal 0 is an agent message, ordinal 1 is the end of the chat
            val (title, body) = when (data.type.ordinal) {
                0 -> {
                    Pair(
                        data.author ?: "",
                        data.message ?: "",
                    )
                }

                1 -> {
                    Pair(
                        getString(R.string.zendesk_end_chat_title),
                        getString(R.string.zendesk_end_chat_body),
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // The notification is shown by launching on applicationScope rather than inside this
            // callback, so onMessageReceived returns without waiting for it.
            applicationScope.launch(
                block = ShowZendeskNotificationCoroutine(
                    this@MessagingService,
                    title,
                    body,
                )
            )

            // Notification from Zendesk. No need to proceed further
            return
        }

        // Non-Zendesk messages are dropped when the injected toggle is off or when
        // needsSessionRefresh returns false; nothing is queued for later.
        if (!backgroundManager.isEnabled()) return

        if (isNotificationsEnabledUseCase.needsSessionRefresh()) {

            val title = remoteMessage.data["title"]
            val body = remoteMessage.data["body"]

            // A non-numeric order_id is read as no order. orderUiId falls back to order_id and then
            // to an empty string.
            val order = remoteMessage.data["order_id"]?.toLongOrNull()
            // For example, data with order_id "120" and no order_ui_id gives order 120 and
            // orderUiId "120". With order_id "abc", order is null and orderUiId is empty.
            val orderUiId = remoteMessage.data["order_ui_id"] ?: order?.toString() ?: ""
            val pushType = remoteMessage.data["type"]

            // Only the two exact type strings below get dedicated handling. A missing, null or
            // unknown type goes to the default channel and opens the home screen with no order.
            when (pushType) {
                "supplier_courier_arrived" -> {

                    val intent = HomeActivity.createIntent(
                        this,
                        orderId = order,
                        orderDisplayId = orderUiId,
                        isCourierArrived = true
                    )
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service, which has no task of its own.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Each notification kind uses its own request code, so FLAG_UPDATE_CURRENT
                    // refreshes only the PendingIntent of the same kind with the newest order
                    // extras and leaves the others untouched.
                    val requestCode = 37
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT
                    val resultPendingIntent =
                        PendingIntent.getActivity(this, requestCode, intent, flags)

                    // Any sound still playing through the shared holder is stopped and released
                    // before the new alert sounds. Setting the field to null afterwards keeps
                    // later calls from touching a released player, on which stop() would throw
                    // IllegalStateException.
                    MediaPlayerHolder.mediaPlayer?.stop()
                    MediaPlayerHolder.mediaPlayer?.release()
                    MediaPlayerHolder.mediaPlayer = null

                    NotificationHelper.showNotification(
                        context = this,
                        channelId = "obdavo.partner.chanel.couriers.new",
                        notificationsId = 4122,
                        title = title,
                        body = body,
                        colorInt = ContextCompat.getColor(this, R.color.colorGreen),
                        notificationSound = Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                    this.packageName + "/2131820544"
                        ),
                        vibrationPattern = NotificationHelper.VIBRATION_PATTERN,
                        intent = resultPendingIntent
                    )
                }
                "food_supplier_new_order" -> {

                    val intent = HomeActivity.createIntent(
                        this,
                        orderId = order,
                        orderDisplayId = orderUiId,
                        isNewOrder = true
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val requestCode = 36
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT
                    val resultPendingIntent =
                        PendingIntent.getActivity(this, requestCode, intent, flags)

                    // Same shared-player cleanup as for a courier arrival, so the new-order alert
                    // does not play over an earlier sound started through the holder.
                    MediaPlayerHolder.mediaPlayer?.stop()
                    MediaPlayerHolder.mediaPlayer?.release()
                    MediaPlayerHolder.mediaPlayer = null

                    NotificationHelper.showNotification(
                        context = this,
                        channelId = "obdavo.partner.chanel.orders.new",
                        notificationsId = 4121,
                        title = title,
                        body = body,
                        colorInt = ContextCompat.getColor(this, R.color.red_light),
                        notificationSound = Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                    this.packageName + "/2131820546"
                        ),
                        vibrationPattern = NotificationHelper.VIBRATION_PATTERN,
                        intent = resultPendingIntent
                    )
                }
                else -> {

                    val intent = HomeActivity.createIntent(this)
                    // Here the request code doubles as the notification id, unlike the two order
                    // types, which pass fixed ids separate from their request codes.
                    val requestCode = 35
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT
                    val resultPendingIntent =
                        PendingIntent.getActivity(this, requestCode, intent, flags)

                    NotificationHelper.showNotification(
                        context = this,
                        channelId = "obdavo.partner.chanel.default",
                        notificationsId = requestCode,
                        title = title,
                        body = body,
                        vibrationPattern = NotificationHelper.VIBRATION_PATTERN,
                        intent = resultPendingIntent
                    )
                }
            }

        }
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
