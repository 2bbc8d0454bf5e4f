package ua.obdavo.app.partner.config

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry's options for SentryInitializer. No DSN is known for this build, so the DSN stays empty and
 * Sentry stays disabled: nothing is sent anywhere.
 */
object SentryConfig {

    const val DSN = ""

    val configurator = Sentry.OptionsConfiguration<SentryAndroidOptions> { options ->
        options.dsn = DSN
        options.isEnabled = DSN.isNotEmpty()
        options.isDebug = false
    }
}
