/*
 * Sends the reset request on click; validation happens inside resetPassword, not here.
 */
package app.di.network.receiver

import android.view.View
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class ResetButtonClickListener(private val fragment: ForgotPasswordFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.resetPassword()
    }
}
