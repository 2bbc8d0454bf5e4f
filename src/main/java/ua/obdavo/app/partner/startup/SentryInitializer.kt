/*
 * Starts Sentry with SentryConfig's configurator once logging is set up.
 */
package ua.obdavo.app.partner.startup

import android.content.Context

import androidx.startup.Initializer

import io.sentry.android.core.SentryAndroid

import ua.obdavo.app.partner.config.SentryConfig

import timber.log.Timber

internal class SentryInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        LoggerInitializer::class.java
    )

    /**
     * Any throwable from init is caught and logged to Timber under the Sentry tag, so a failed
     * Sentry start does not escape create.
     */
    override fun create(context: Context) = try {
        SentryAndroid.init(context, SentryConfig.configurator)
    } catch (t: Throwable) {
        Timber.tag("Sentry").e(t, "Throwable caught on Sentry start.")
    }
}
