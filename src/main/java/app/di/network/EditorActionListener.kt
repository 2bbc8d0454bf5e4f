/*
 * Starts login in the fragment's view model when the keyboard's Done action fires.
 */
package app.di.network

import ua.obdavo.app.partner.ui.login.LoginFragment
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(val fragment: LoginFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.viewModel.login();
            true
        } else {
            // Returning false lets the system apply its default handling for every other action.
            false
        }
    }
}
