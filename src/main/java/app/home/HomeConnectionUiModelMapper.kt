package app.home

import app.cable.channel.ChannelState

/**
 * Maps the order channel's status to the connection state the home screen shows.
 */
class HomeConnectionUiModelMapper {
    fun mapFrom(status: ChannelState.Status): ConnectionState = when (status) {
        ChannelState.Status.Connected -> ConnectionState.Connected
        ChannelState.Status.Connecting -> ConnectionState.Connecting
        ChannelState.Status.Disconnected -> ConnectionState.Disconnected
    }
}
