/*
 * Turns the keyboard Done action into a password reset request on the fragment's view model.
 */
package app.di.network.receiver

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment

internal class EmailEditorActionListener(private val fragment: ForgotPasswordFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.viewModel.resetPassword()
            // True consumes Done; any other action returns false and keeps its default handling.
            return true
        }
        return false
    }
}
