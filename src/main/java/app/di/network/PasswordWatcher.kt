/*
 * Copies each edit of the password field into the shared login state and clears the password
 * error, so the error disappears as soon as the user types.
 */
package app.di.network

import ua.obdavo.app.partner.ui.login.LoginFragment
import android.text.Editable
import android.text.TextWatcher

class PasswordWatcher(val fragment: LoginFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.mutableState.apply {
            // A null editable stores a null password, which login rejects.
            value = value.copy(password = s?.toString(), passwordError = null)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
