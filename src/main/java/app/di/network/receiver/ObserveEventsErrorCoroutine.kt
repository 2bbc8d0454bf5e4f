/*
 * Shows a Throwable through ErrorHandler in the fragment's context; requireContext throws if the
 * fragment is detached.
 */
package app.di.network.receiver

import app.common.ErrorHandler
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class ObserveEventsErrorCoroutine(private val input: Throwable, private val fragment: ForgotPasswordFragment) {
    operator fun invoke() = fragment.run {
        ErrorHandler.showError(requireContext(), input, true)
    }
}
