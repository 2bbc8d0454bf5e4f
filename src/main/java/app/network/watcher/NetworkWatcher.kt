/*
 * Turns the system's default-network callbacks into a flow of connection events. Each collector
 * registers its own callback and unregisters it when its collection ends, and repeated equal
 * states are dropped.
 */
package app.network.watcher

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.core.AppEvent
import app.flow.state.EventFlowProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches the default network: each collection emits the current state first, then every change.
 */
class NetworkWatcher(context: Context) : EventFlowProvider {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun observeEvents(): Flow<AppEvent> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(AppEvent(isConnected = true))
            }

            override fun onLost(network: Network) {
                // Re-reads the active network rather than sending false, so losing one network
                // while another is already active still reports connected.
                trySend(AppEvent(isConnected()))
            }
        }
        // Sent before registering, so a callback that repeats this state is dropped by
        // distinctUntilChanged.
        trySend(AppEvent(isConnected()))
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
