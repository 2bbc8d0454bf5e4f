package app.home

import androidx.core.view.isVisible
import ua.obdavo.app.partner.ui.home.HomeActivity

/**
 * Renders the home state: the connection banner shows while the order cable is not connected.
 */
class StateHandler(private val activity: HomeActivity) : suspend (HomeState) -> Unit {
    override suspend fun invoke(state: HomeState) {
        val banner = activity.requireBinding().connectionBanner
        val message = state.connectionState.message
        banner.isVisible = message != null
        if (message != null) banner.setText(message)
    }
}
