package app.home

import android.os.Bundle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavOptions
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.utils.widget.RocketNavigationView

/**
 * Opens the top-level screen of the selected bottom-navigation item. Menu and settings have their
 * multi-location screens for a multi-location account. The orders screen takes the order kept in
 * [HomeActivity.pendingOrderArgs], which is used once.
 */
class NavigationItemHandler(private val activity: HomeActivity) : (RocketNavigationView.NavigationItem) -> Unit {

    override fun invoke(item: RocketNavigationView.NavigationItem) {
        val isMultiLocation = activity.settings.isMultiLocationEnabled()
        val destination = when (item.viewId) {
            R.id.ordersItem -> R.id.ordersFragment
            R.id.menuItem -> if (isMultiLocation) R.id.multiLocationMenuFragment else R.id.menuFragment
            R.id.settingsItem -> if (isMultiLocation) R.id.multiLocationSettingsFragment else R.id.settingsFragment
            else -> return
        }
        val args: Bundle? = if (destination == R.id.ordersFragment) activity.pendingOrderArgs else null
        activity.pendingOrderArgs = null
        val navController = activity.navController
        // The screen already shown is kept, unless it gets an order to open. An order dialog on
        // top (a floating window, e.g. one opened from a notification's intent) leaves the screen
        // under it shown, and the dialog stays.
        val shown = navController.currentDestination
            .let { if (it is FloatingWindow) navController.previousBackStackEntry?.destination else it }
        if (shown?.id == destination && args == null) return
        val startDestination = navController.graph.startDestinationId
        // Top-level screens don't stack: each replaces the one before, back to the orders screen.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(startDestination, destination == startDestination)
            .build()
        navController.navigate(destination, args, options)
    }
}
