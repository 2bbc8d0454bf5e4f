package app.cable

import app.cable.api.CableGateway
import com.obdavo.scarletx.cable.internal.model.CableCommand
import com.obdavo.scarletx.cable.internal.model.CableMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import lib.config.CableConfig
import lib.socket.ConnectionEvents
import lib.socket.annotation.Command
import lib.socket.annotation.Observable
import java.util.concurrent.atomic.AtomicBoolean

public class Cable(
    private val delegate: CableGateway,
    private val config: CableConfig
) : CableGateway {

    /**
     * Only webSocketEvents sets this flag. It stays false until that flow is collected and sees a
     * Connected or Reconnected event.
     */
    internal val isConnected = AtomicBoolean(false)

    override fun webSocketEvents(): Flow<ConnectionEvents.Event> {
        return delegate
            .webSocketEvents()
            .onEach { event ->
                isConnected.set(
                    event is ConnectionEvents.Event.Connected ||
                        event is ConnectionEvents.Event.Reconnected
                )
            }
    }

    @Command
    override fun sendCommand(command: CableCommand) {
        delegate.sendCommand(command)
    }

    @Observable
    override fun messages(): Flow<CableMessage> {
        return delegate.messages()
    }

}
