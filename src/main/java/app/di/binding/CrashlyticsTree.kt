package app.di.binding

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            // Info, verbose and debug go to log with the tag prefixed. Higher priorities drop the
            // tag.
            Log.INFO, Log.VERBOSE, Log.DEBUG -> FirebaseCrashlytics.getInstance().log("${if (tag != null) "$tag: " else ""}$message")
            else -> if (t != null) {
                FirebaseCrashlytics.getInstance().log(message)
                FirebaseCrashlytics.getInstance().recordException(t)
            } else {
                // With no throwable, the message is wrapped in an Exception so that recordException still
                // receives one.
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
            }
        }
    }
}
