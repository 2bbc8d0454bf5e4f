/*
 * Base view model whose scope only logs uncaught coroutine failures. Errors passed to handleError
 * are published on the errors flow.
 */
package ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()
    /**
     * Shares viewModelScope's job, so its coroutines end when the view model is cleared.
     */
    protected val scope = CoroutineScope(viewModelScope.coroutineContext + exceptionHandler)

    /**
     * No replay: errors emitted while nothing collects are lost.
     */
    private val errorChannel = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = errorChannel.asSharedFlow()

    protected fun handleError(error: Throwable) {
        scope.launch {
            errorChannel.emit(error)
        }
    }
}
