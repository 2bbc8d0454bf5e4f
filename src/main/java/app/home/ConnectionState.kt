package app.home

import androidx.annotation.StringRes
import ua.obdavo.app.partner.R

/**
 * The order cable's connection as the home screen shows it: a banner with [message] unless it is
 * [Connected].
 */
enum class ConnectionState(@StringRes val message: Int?) {
    Connected(null),
    Connecting(R.string.home_connection_connecting),
    Disconnected(R.string.home_connection_lost),
}
