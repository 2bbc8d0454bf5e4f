/*
 * Base for MVI view models: setEvent pushes events through a shared flow to handleEvent, setState
 * swaps the StateFlow value for a reduced copy, and setEffect queues one-off effects on a channel.
 * Each coroutine runs in scope, which shares viewModelScope's job and adds the MVI handler, so
 * uncaught failures reach onError.
 */
package app.base.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class MviViewModel<Event : MviEvent, State : MviState, Effect : MviEffect> : ViewModel() {

    private val exceptionHandler: CoroutineExceptionHandler = MviExceptionHandler(this)

    protected val scope = CoroutineScope(context = viewModelScope.coroutineContext + exceptionHandler)

    open fun onError(throwable: Throwable) {}

    /**
     * Built during construction, when stateFlow is initialised, so createInitialState must not
     * rely on the subclass's own properties.
     */
    private val initialState: State by lazy { createInitialState() }
    abstract fun createInitialState(): State

    private val stateFlow = MutableStateFlow(initialState)
    val state : StateFlow<State> = stateFlow.asStateFlow()
    fun getState() = state.value

    /**
     * This flow has no replay or buffer, so any event emitted before the init collector subscribes
     * is dropped.
     */
    private val eventChannel = MutableSharedFlow<Event>()
    private val eventFlow: SharedFlow<Event> = eventChannel.asSharedFlow()

    /**
     * Rendezvous channel: each effect waits until a collector takes it, and only one collector
     * receives it.
     */
    private val effectChannel = Channel<Effect>()
    val effectFlow = effectChannel.receiveAsFlow()

    init {
        scope.launch {
            eventFlow.collect { handleEvent(it) }
        }
    }

    abstract fun handleEvent(event: Event)

    fun setEvent(event: Event) {
        scope.launch { eventChannel.emit(event) }
    }

    fun setState(reduce: State.() -> State) {
        val newState = getState().reduce()
        stateFlow.value = newState
    }

    fun setEffect(builder: () -> Effect) {
        val effect = builder()
        scope.launch { effectChannel.send(effect) }
    }
}
