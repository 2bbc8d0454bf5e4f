package app.core

/**
 * A change of the device's network connection, as an [app.flow.state.EventFlowProvider] reports it.
 */
data class AppEvent(val isConnected: Boolean)
