/*
 * Declares the cable contract: two @Receive streams, one of socket events and one of decoded cable
 * messages, and a @Send method for outbound commands.
 */
package app.cable.api

import com.obdavo.scarletx.cable.internal.model.CableCommand
import com.obdavo.scarletx.cable.internal.model.CableMessage
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.flow.Flow

public interface CableGateway {

    @Receive
    public fun webSocketEvents(): Flow<WebSocket.Event>

    @Send
    public fun sendCommand(command: CableCommand)

    @Receive
    public fun messages(): Flow<CableMessage>
}
