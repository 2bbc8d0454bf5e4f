/*
 * Plants the Crashlytics and chunked log trees into Timber at startup; it has no dependencies, and
 * other initializers list it so logging is ready first.
 */
package ua.obdavo.app.partner.startup

import android.content.Context

import androidx.startup.Initializer

import app.di.binding.CrashlyticsTree
import ua.obdavo.app.partner.utils.logging.ChunkedLogTree

import timber.log.Timber

internal class LoggerInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        Timber.plant(CrashlyticsTree())
        Timber.plant(ChunkedLogTree())
    }
}
