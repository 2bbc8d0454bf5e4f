/*
 * Copies each edited text into the view model state as the email, so the state follows the field
 * on every keystroke.
 */
package app.di.network.receiver

import android.text.Editable
import android.text.TextWatcher
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class EmailTextWatcher(private val fragment: ForgotPasswordFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = fragment.run {
        val state = viewModel.state
        // Clearing emailError here hides a stale validation message as soon as the user types
        // again.
        state.value = state.value.copy(email = editable?.toString(), emailError = null)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
