package app.di.binding

import android.util.Log
import j0.e.c.l.e
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            // Info, verbose and debug go to b with the tag prefixed. Higher priorities drop the
            // tag.
            Log.INFO, Log.VERBOSE, Log.DEBUG -> e.a().b("${if (tag != null) "$tag: " else ""}$message")
            else -> if (t != null) {
                e.a().b(message)
                e.a().c(t)
            } else {
                // With no throwable, the message is wrapped in an Exception so that c still
                // receives one.
                e.a().c(Exception(message))
            }
        }
    }
}
