/*
 * Coroutine exception handler for the MVI view models: it logs each uncaught coroutine failure as
 * an error, then passes the failure to the owning view model's onError.
 */
package app.base.mvi

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class MviExceptionHandler(
    private val viewModel: MviViewModel<*, *, *>,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.onError(exception)
    }
}
