/*
 * Copies each edit of the email field into the shared login state and clears the email error.
 */
package app.di.network

import ua.obdavo.app.partner.ui.login.LoginFragment
import android.text.Editable
import android.text.TextWatcher

class EmailWatcher(val fragment: LoginFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.mutableState.apply {
            // A null editable stores a null email, which login later rejects as invalid.
            value = value.copy(email = s?.toString(), emailError = null)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
