/*
 * Maps a view model event to a screen action; SuccessEvent navigates along
 * to_successForgotFragment with an empty bundle.
 */
package app.di.network.receiver

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class ObserveEventsNavigationCoroutine(private val input: ForgotPasswordEvent, private val fragment: ForgotPasswordFragment) {
    operator fun invoke() = fragment.run {
        // Used as the run result, this when must be exhaustive, so a new event fails to compile
        // until handled here.
        when (input) {
            ForgotPasswordEvent.SuccessEvent ->
                NavHostFragment.findNavController(this).navigate(R.id.to_successForgotFragment, Bundle())
        }
    }
}
