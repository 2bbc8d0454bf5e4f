package app.di.factories.orders

import app.flow.state.b

/**
 * Holds one watcher reference, fixed at construction.
 */
class NetworkWatcherHolder(
    val networkWatcher: b
)
