/*
 * Handles the navigate-home event by opening the home activity with the fragment's order details.
 * It then finishes the current activity so that going back does not return to login.
 */
package app.di.network

import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.login.LoginFragment

class NavigateHomeHandler(val fragment: LoginFragment) {
    fun handle(event: LoginEvent) {
        when (event) {
            LoginEvent.NavigateHome -> {
                fragment.startActivity(
                    HomeActivity.createIntent(
                        fragment.requireActivity(), fragment.orderId,
                        fragment.orderDisplayId, fragment.orderAddress, fragment.orderLocationName
                    )
                )
                // Finishing is skipped when the fragment has no activity.
                fragment.activity?.finish()
            }
        }
    }
}
