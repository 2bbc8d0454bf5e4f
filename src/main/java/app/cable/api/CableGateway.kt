package app.cable.api

import com.obdavo.scarletx.cable.internal.model.CableCommand
import com.obdavo.scarletx.cable.internal.model.CableMessage
import kotlinx.coroutines.flow.Flow
import lib.socket.ConnectionEvents
import lib.socket.annotation.Command
import lib.socket.annotation.Observable

public interface CableGateway {

    @Observable
    public fun webSocketEvents(): Flow<ConnectionEvents.Event>

    @Command
    public fun sendCommand(command: CableCommand)

    @Observable
    public fun messages(): Flow<CableMessage>
}
