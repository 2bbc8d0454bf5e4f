// Stand-in for the partner backend (the app's real server can't be reached from here): the server
// side of one ActionCable web socket at /v1/cable, as the app's CableCommand/CableMessage models
// speak it. Test scope only.
package stubs.backend

import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * On open it sends {"type":"welcome"}. A {"command":"subscribe","identifier":…} for the channel
 * V1::Partner::OrdersChannel is confirmed ({"identifier":…,"type":"confirm_subscription"}), any
 * other channel is rejected; "unsubscribe" ends the subscription. Order changes then arrive as
 * {"identifier":<the subscribed identifier, verbatim>,"message":<order JSON>}.
 */
internal class CableConnection(
    private val state: BackendState,
    val email: String,
) : WebSocketListener() {

    @Volatile
    private var socket: WebSocket? = null

    /** Identifiers this socket subscribed with, kept as the client sent them. */
    val identifiers = CopyOnWriteArraySet<String>()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
        state.cableOpened(this)
        webSocket.send(BackendStandIn.gson.toJson(mapOf("type" to "welcome")))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val command = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            return
        }
        val identifier = command.get("identifier")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        when (command.get("command")?.takeIf { it.isJsonPrimitive }?.asString) {
            "subscribe" -> {
                val channel = try {
                    JsonParser.parseString(identifier).asJsonObject.get("channel")?.asString
                } catch (e: Exception) {
                    null
                }
                if (channel == ORDERS_CHANNEL) {
                    identifiers.add(identifier)
                    send(webSocket, identifier, "confirm_subscription")
                } else {
                    send(webSocket, identifier, "reject_subscription")
                }
            }
            "unsubscribe" -> identifiers.remove(identifier)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        closed()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed()

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed()

    private fun closed() {
        identifiers.clear()
        state.cableClosed(this)
    }

    /** Closes the socket from the server's side. */
    fun close() {
        socket?.close(1001, "going away")
        closed()
    }

    fun broadcast(order: Map<String, Any?>) {
        val webSocket = socket ?: return
        for (identifier in identifiers) {
            webSocket.send(BackendStandIn.gson.toJson(mapOf("identifier" to identifier, "message" to order)))
        }
    }

    private fun send(webSocket: WebSocket, identifier: String, type: String) {
        webSocket.send(BackendStandIn.gson.toJson(mapOf("identifier" to identifier, "type" to type)))
    }

    companion object {
        const val ORDERS_CHANNEL = "V1::Partner::OrdersChannel"
    }
}
