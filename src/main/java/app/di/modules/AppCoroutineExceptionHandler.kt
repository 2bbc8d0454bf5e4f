/*
 * Coroutine context element that logs any uncaught coroutine exception at error level under the
 * "ApplicationScope" Timber tag, and does nothing more.
 */
package app.di.modules

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AppCoroutineExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        timber.log.Timber.tag("ApplicationScope").e(exception)
    }
}
