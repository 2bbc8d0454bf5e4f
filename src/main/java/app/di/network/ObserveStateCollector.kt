/*
 * Renders each login state onto the fragment's binding. It sets the field text, resolves error
 * resource ids into messages, and shows the loading overlay while a request is sending.
 */
package app.di.network

import android.view.View
import u.a.a.a.v0.m.i1.K1
import u.a.a.a.v0.m.i1.O0
import ua.obdavo.app.partner.databinding.FragmentLoginBinding
import ua.obdavo.app.partner.ui.login.LoginFragment

class ObserveStateCollector(val fragment: LoginFragment) {
    fun collect(state: LoginState) {
        with(fragment.binding as FragmentLoginBinding) {
            etEmail.K1(state.email)
            etPassword.K1(state.password)
            // A null id clears the error shown on the field.
            tilEmail.error = state.emailError?.let { fragment.getString(it) }
            tilPassword.error = state.passwordError?.let { fragment.getString(it) }
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            loadingContainer.visibility = if (state.isSending) View.VISIBLE else View.GONE
            if (state.isSending) fragment.activity?.O0()
        }
    }
}
