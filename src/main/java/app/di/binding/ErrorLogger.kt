package app.di.binding

import analytics.EventLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ErrorLogger(private val crashlytics: FirebaseCrashlytics,
                  private val analyticsEngine: EventLogger) {

    fun recordMessage(text: String?) {
        val userId = text ?: ""
        // Crashlytics user id, trimmed and capped at 1024 characters
        // Strips every char up to space, including control chars, not just whitespace.
        val trimmed = userId.trim { it <= ' ' }
        crashlytics.setUserId(if (trimmed.length > 1024) trimmed.substring(0, 1024) else trimmed)
        // Analytics gets the untrimmed, uncapped text, so the two ids can differ.
        analyticsEngine.setUserId(userId)
    }

}
