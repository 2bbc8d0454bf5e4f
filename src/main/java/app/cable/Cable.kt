/*
 * Wraps another CableGateway, forwarding commands and message streams unchanged, and records a
 * connection flag as connection events pass through webSocketEvents; the unsubscribe step reads
 * that flag before sending.
 */
package app.cable

import app.cable.api.CableGateway
import com.obdavo.scarletx.cable.internal.model.CableCommand
import com.obdavo.scarletx.cable.internal.model.CableMessage
import com.squareup.moshi.Moshi
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicBoolean

public class Cable(
    private val delegate: CableGateway,
    @JvmField val config: Moshi
) : CableGateway {

    /**
     * Only webSocketEvents sets this flag. It stays false until that flow is collected and sees an
     * opened connection or a received message.
     */
    internal val isConnected = AtomicBoolean(false)

    override fun webSocketEvents(): Flow<WebSocket.Event> {
        return delegate
            .webSocketEvents()
            .onEach { event ->
                isConnected.set(
                    event is WebSocket.Event.OnConnectionOpened<*> ||
                        event is WebSocket.Event.OnMessageReceived
                )
            }
    }

    @Send
    override fun sendCommand(command: CableCommand) {
        delegate.sendCommand(command)
    }

    @Receive
    override fun messages(): Flow<CableMessage> {
        return delegate.messages()
    }

}
