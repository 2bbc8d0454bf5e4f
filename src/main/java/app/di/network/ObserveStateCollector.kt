package app.di.network

import android.view.View
import u.a.a.a.v0.m.i1.K1
import u.a.a.a.v0.m.i1.O0
import ui.binding.DualInputFormBinding

class ObserveStateCollector(val fragment: LoginFragment) {
    fun collect(state: LoginState) {
        // The cast throws at runtime if the fragment's binding is not a DualInputFormBinding.
        with(fragment.binding as DualInputFormBinding) {
            etEmail.K1(state.email)
            etPassword.K1(state.password)
            // Resource ids are resolved to text here; a null id clears the field's error.
            tilEmail.error = state.emailError?.let { fragment.getString(it) }
            tilPassword.error = state.passwordError?.let { fragment.getString(it) }
            loadingContainer.visibility = if (state.isSending) View.VISIBLE else View.GONE
            if (state.isSending) fragment.activity?.O0()
        }
    }
}
