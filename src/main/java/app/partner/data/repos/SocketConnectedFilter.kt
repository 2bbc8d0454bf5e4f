/*
 * Returns true only when the network flag is set and the socket state is Connected.
 */
package app.partner.data.repos

import app.cable.socket.state.SocketState

class SocketConnectedFilter {
    suspend operator fun invoke(
        isNetworkEnabled: Boolean,
        socketState: SocketState
    ) = isNetworkEnabled && socketState is SocketState.Connected
}
