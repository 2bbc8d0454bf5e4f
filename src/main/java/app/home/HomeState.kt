/*
 * Screen state that holds only the current connection status, which defaults to connected.
 */
package app.home

import app.base.mvi.MviState

data class HomeState(
    val connectionState: ConnectionState = ConnectionState.Connected
): MviState {
    override fun toString() = "State(connectionState=$connectionState)"
}
