package app.di.binding

import analytics.EventLogger
import j0.e.c.l.e
import j0.e.c.l.f.g.u_2

class ErrorLogger(private val crashlytics: e,
                  private val analyticsEngine: EventLogger) {

    fun recordMessage(text: String?) {
        val userId = text ?: ""
        // Crashlytics user id, trimmed and capped at 1024 characters
        val controller = crashlytics.a.f
        // Strips every char up to space, including control chars, not just whitespace.
        val trimmed = userId.trim { it <= ' ' }
        controller.e_4.a = if (trimmed.length > 1024) trimmed.substring(0, 1024) else trimmed
        controller.f.b(u_2(controller, controller.e_4))
        // Analytics gets the untrimmed, uncapped text, so the two ids can differ.
        analyticsEngine.setUserId(userId)
    }

}
