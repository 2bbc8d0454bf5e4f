package app.partner.usecases

import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Logs a failure of the app update flow. */
internal fun appUpdateErrorCoroutine(): suspend FlowCollector<AppUpdateResult?>.(Throwable) -> Unit = { cause ->
    Timber.tag("AppUpdateResultFlow").e(cause)
}
