/*
 * Starts the AppSpector SDK at app startup through androidx.startup, after LoggerInitializer has
 * run, and then plants an extra Timber tree.
 */
package ua.obdavo.app.partner.startup

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.appspector.sdk.AppSpector

import timber.log.Timber

import ua.obdavo.app.partner.R

internal class AppSpectorInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        LoggerInitializer::class.java
    )

    override fun create(context: Context) {
        // Returns without starting anything if the application context is not an Application.
        val app = context.applicationContext as? Application ?: return
        AppSpector
            .build(app)
            .withDefaultMonitors()
            .collectDataInBackground(false)
            .run(context.getString(R.string.app_spector_api_key))

        Timber.plant(AppSpectorLogTree())
    }

    private class AppSpectorLogTree : Timber.Tree() {
        /**
         * Logs nothing, so messages sent to this tree are dropped.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
    }
}
