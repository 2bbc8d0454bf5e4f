package app.cable.channel

/**
 * The state of a channel as screens show it: [Status.Connected] once the socket is open and the
 * server confirmed the subscription.
 */
object ChannelState {

    sealed class Status {
        object Connected : Status()
        object Connecting : Status()
        object Disconnected : Status()
    }
}
