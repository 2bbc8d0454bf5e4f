package ua.obdavo.app.partner.config

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * RxJava's global handler for errors that can't be delivered (a stream that was already disposed
 * fails): they are logged instead of crashing the app.
 */
object RxErrorHandler {

    val Handler = Consumer<Throwable> { error ->
        Timber.tag("RxJava").w(error, "Undeliverable RxJava error")
    }
}
