package app.partner.usecases

import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Retries up to attempt 10, waiting the delay given for each attempt before retrying. */
internal fun AppUpdateUseCase.appUpdateRetryCoroutine(): suspend FlowCollector<AppUpdateResult?>.(Throwable, Long) -> Boolean =
    { _, attempt ->
        when {
            // Returning false stops retrying, so the failure goes on after attempt 10.
            attempt > 10 -> false
            else -> {
                // attempt is at most 10 here, so toInt cannot overflow.
                val delay = updateRateLimiter.backoffDurationMillisAt(attempt.toInt())
                delay(delay)
                true
            }
        }
    }
