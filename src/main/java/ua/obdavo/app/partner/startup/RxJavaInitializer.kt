/*
 * Installs RxErrorHandler.Handler as RxJava's global error handler at startup, after
 * LoggerInitializer, so errors RxJava cannot deliver go to that handler.
 */
package ua.obdavo.app.partner.startup

import android.content.Context

import androidx.startup.Initializer

import ua.obdavo.app.partner.config.RxErrorHandler

import io.reactivex.rxjava3.plugins.RxJavaPlugins

internal class RxJavaInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        LoggerInitializer::class.java
    )

    override fun create(context: Context) {
        RxJavaPlugins.setErrorHandler(RxErrorHandler.Handler)
    }
}
