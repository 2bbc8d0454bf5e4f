/*
 * Initializes Zendesk Chat at startup with the account key and app id read from string resources,
 * and has no dependencies.
 */
package ua.obdavo.app.partner.startup

import android.content.Context

import androidx.startup.Initializer

import com.zendesk.logger.Logger

import ua.obdavo.app.partner.R

import zendesk.chat.Chat

internal class ZendeskInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // Turns off the Zendesk SDK's own logging before Chat starts.
        Logger.setLoggable(false)

        Chat.INSTANCE.init(
            context,
            context.getString(R.string.zendesk_account_key),
            context.getString(R.string.zendesk_app_id)
        )
    }
}
