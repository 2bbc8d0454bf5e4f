/*
 * Sets up the app's notification channels at startup. On Android O and later it first deletes
 * every existing channel whose id is not default, new orders or new couriers. It then creates four
 * channels through NotificationHelper, all with the shared vibration pattern. The orders and
 * couriers channels also get a bundled sound and a color.
 */
package ua.obdavo.app.partner.startup

import android.content.Context
import android.os.Build

import androidx.core.net.toUri
import androidx.startup.Initializer

import app.common.NotificationHelper
import ua.obdavo.app.partner.common.notificationManager

import ua.obdavo.app.partner.R

internal class NotificationChannelInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val notificationHelper = NotificationHelper

        // Delete the channels other than the ones created again below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // notificationChannels exists only from API 26, hence the version check. The filter
            // keeps three ids, so every other channel is deleted on each start, including the
            // zendesk one that is created again just below.
            context.notificationManager.notificationChannels
                .filter {
                    !(it.id == "obdavo.partner.chanel.default"
                            || it.id == "obdavo.partner.chanel.orders.new"
                            || it.id == "obdavo.partner.chanel.couriers.new")
                }
                .forEach {
                    context.notificationManager.deleteNotificationChannel(it.id)
                }
        }

        // A channel id here that is missing from the filter above is deleted and created again on
        // every start.
        notificationHelper.createNotificationChannel(
            context,
            "obdavo.partner.chanel.default",
            context.getString(R.string.channel_name_default),
            context.getString(R.string.channel_description_default),
            NotificationHelper.VIBRATION_PATTERN
        )


        notificationHelper.createNotificationChannel(
            context,
            "obdavo.partner.chanel.zendesk",
            context.getString(R.string.channel_name_zendesk),
            context.getString(R.string.channel_description_zendesk),
            NotificationHelper.VIBRATION_PATTERN,
        )

        notificationHelper.createNotificationChannel(
            context,
            "obdavo.partner.chanel.orders.new",
            context.getString(R.string.channel_name_orders),
            context.getString(R.string.channel_description_orders),
            NotificationHelper.VIBRATION_PATTERN,
            sound = StringBuilder("android.resource://")
                .append(context.packageName)
                .append("/raw/new_order_sound_big")
                .toString()
                .toUri(),
            color = context.getColor(R.color.red_light)
        )

        notificationHelper.createNotificationChannel(
            context,
            "obdavo.partner.chanel.couriers.new",
            context.getString(R.string.channel_name_couriers),
            context.getString(R.string.channel_description_couriers),
            NotificationHelper.VIBRATION_PATTERN,
            sound = StringBuilder("android.resource://")
                .append(context.packageName)
                .append("/raw/courier_arrived_sound")
                .toString()
                .toUri(),
            color = context.getColor(R.color.colorGreen)
        )
    }
}
