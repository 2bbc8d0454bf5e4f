/*
 * Creates notification channels and posts notifications with app-wide defaults. On Android 8.0 and
 * later, createNotificationChannel must have run for a channelId before notifications posted to it
 * are shown. On those versions the channel's sound, vibration, lights and importance override what
 * showNotification sets on the builder. The push-service overload only renames parameters and
 * keeps every other default.
 */
package app.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R

object NotificationHelper {
    /**
     * Android pattern format: wait 0 ms, vibrate 50 ms, pause 100 ms.
     */
    val VIBRATION_PATTERN = longArrayOf(0, 50, 100)

    fun createNotificationChannel(
        context: Context,
        channelId: String,
        title: String = context.getString(R.string.app_name),
        description: String? = null,
        vibrationPattern: LongArray? = null,
        isImportant: Boolean = true,
        color: Int = context.getColor(R.color.blue),
        sound: Uri? = null
    ) {
        // Channels exist only from API 26. Below that this call does nothing, and the builder
        // settings in showNotification apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = if (isImportant) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, title, importance)
            // Without a sound, the channel keeps the system default notification sound.
            if (sound != null) {
                val audioAttr = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build()

                channel.setSound(sound, audioAttr)
            }
            with(channel) {
                enableLights(true)
                // Vibration is enabled only when a pattern is passed; null turns it off for this
                // channel.
                enableVibration(vibrationPattern != null)
                this.description = description
                lightColor = color
                this.vibrationPattern = vibrationPattern
            }
            c.B0(context).createNotificationChannel(channel)
        }
    }

    fun showNotification(
        context: Context,
        channelId: String = "obdavo.partner.chanel.default",
        id: Int = 4120,
        title: String? = null,
        text: String? = null,
        color: Int = context.getColor(R.color.blue),
        ledOn: Int = 300,
        ledOff: Int = 1000,
        vibration: LongArray? = null,
        sound: Uri? = null,
        smallIcon: Int = R.drawable.ic_logo,
        largeIcon: Int? = R.mipmap.ic_launcher,
        priority: Int = NotificationCompat.PRIORITY_HIGH,
        flags: Int = Notification.FLAG_AUTO_CANCEL,
        onClickPendingIntent: PendingIntent? = null,
        remoteViews: RemoteViews? = null
    ) {
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            // A custom sound takes the place of the default-sound flag; otherwise the default
            // sound is requested.
            if (sound != null) setSound(sound) else setDefaults(Notification.DEFAULT_SOUND)
            // The decorated style keeps the system header around the custom layout.
            if (remoteViews != null) {
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setCustomContentView(remoteViews)
            }
            setPriority(priority)
            setSmallIcon(smallIcon)
            // The LED shows color for ledOn ms, then stays off for ledOff ms; the defaults are 300
            // and 1000.
            setLights(color, ledOn, ledOff)
            setVibrate(vibration)
            // The resource is decoded into a Bitmap on every call; passing null skips the large
            // icon.
            largeIcon?.let { setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon)) }
            setContentTitle(title)
            setContentText(text)
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setContentIntent(onClickPendingIntent)
        }

        // Assigning flags replaces every flag the builder set, auto-cancel included. The default
        // FLAG_AUTO_CANCEL keeps auto-cancel, while passing 0 gives a notification that stays
        // after a tap.
        val notification = notificationBuilder.build().apply { this.flags = flags }

        c.B0(context).notify(id, notification)
    }

    /** [showNotification] under the parameter names the push service uses. */
    fun showNotification(
        context: Context,
        channelId: String,
        notificationsId: Int,
        title: String?,
        body: String?,
        colorInt: Int = context.getColor(R.color.blue),
        notificationSound: Uri? = null,
        vibrationPattern: LongArray? = null,
        intent: PendingIntent? = null
    ) = showNotification(
        context = context,
        channelId = channelId,
        id = notificationsId,
        title = title,
        text = body,
        color = colorInt,
        vibration = vibrationPattern,
        sound = notificationSound,
        onClickPendingIntent = intent
    )
}
