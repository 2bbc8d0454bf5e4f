package app.cable.subscription

import com.obdavo.scarletx.cable.internal.model.CableMessage
import lib.socket.ConnectionEvents

/**
 * Combines a connection event with a message and keeps only the message.
 */
val MessagePassThrough: suspend (ConnectionEvents.Event, CableMessage) -> CableMessage =
    { _, message -> message }
