package app.di.factories.orders

import app.flow.state.EventFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Holds one watcher reference, fixed at construction; invoking it gives the logged connection
 * flow.
 */
class NetworkWatcherHolder(
    val networkWatcher: EventFlowProvider
) {
    operator fun invoke(): Flow<Boolean> =
        NetworkConnectionFlow(networkWatcher.observeEvents().onEach(NetworkStateLogger()))
}
