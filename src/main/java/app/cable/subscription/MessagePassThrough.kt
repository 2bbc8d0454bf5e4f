package app.cable.subscription

import com.obdavo.scarletx.cable.internal.model.CableMessage
import com.tinder.scarlet.WebSocket

/**
 * Combines a connection event with a message and keeps only the message.
 */
val MessagePassThrough: suspend (WebSocket.Event, CableMessage) -> CableMessage =
    { _, message -> message }
