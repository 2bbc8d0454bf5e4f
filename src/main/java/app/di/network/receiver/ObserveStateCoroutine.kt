/*
 * Renders a ForgotPasswordState onto the fragment's binding: email text, field error message and
 * loading overlay.
 */
package app.di.network.receiver

import android.view.View
import ui.binding.FragmentForgotPasswordBinding
import u.a.a.a.v0.m.i1.K1
import u.a.a.a.v0.m.i1.O0
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class ObserveStateCoroutine(private val input: ForgotPasswordState, private val fragment: ForgotPasswordFragment) {
    operator fun invoke() = fragment.run {
        with(binding as FragmentForgotPasswordBinding) {
            etEmail.K1(input.email)
            // A null emailError clears the field error; otherwise the resource id is resolved to
            // text.
            tilEmail.error = input.emailError?.let { getString(it) }

            loadingContainer.visibility = if (input.isSending) View.VISIBLE else View.GONE
            if (input.isSending) activity?.O0()
        }
    }
}
