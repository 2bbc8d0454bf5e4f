/*
 * Turns a stream of app events into a stream of connection flags, with one flag for each upstream
 * event, repeats included.
 */
package app.di.factories.orders

import app.core.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class NetworkConnectionFlow(
    private val upstream: Flow<AppEvent>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(state.isConnected)
        }
    }
}
