/*
 * Shows an error from the event stream through the common error handler, using the fragment's
 * context.
 */
package app.di.network

import ua.obdavo.app.partner.ui.login.LoginFragment
import app.common.ErrorHandler

class ObserveEventsErrorHandler(val fragment: LoginFragment) {
    fun handle(error: Throwable) {
        ErrorHandler.showError(fragment.requireContext(), error, true)
    }
}
