/*
 * Holds the login form state that the text watchers write into, and validates it when login is
 * called. login first stores any validation errors. Only if both fields pass does it mark the
 * state as sending and run the use case in the view model's scope. Success emits a navigation
 * event, failure goes to handleError, and in either case the sending flag is cleared when the job
 * completes.
 */
package app.di.network

import android.util.Patterns
import com.core.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Supplier
import app.partner.usecases.LoginUseCase
import ui.base.BaseViewModel

class LoginViewModel(val loginUseCase: LoginUseCase) : BaseViewModel() {

    val mutableState = MutableStateFlow(LoginState("", ""))
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    val events = MutableSharedFlow<LoginEvent>()
    val eventFlow: SharedFlow<LoginEvent> = events.asSharedFlow()

    fun login() {
        mutableState.apply {
            val v = value
            val emailError = if (v.email.isNullOrEmpty()
                || !Patterns.EMAIL_ADDRESS.matcher(v.email.orEmpty()).matches())
                R.string.warn_invalid_email else null
            // For example, a 7-character password gets the error and an 8-character one passes.
            val passwordError = if (v.password.isNullOrEmpty()
                || v.password.orEmpty().length < 8)
                R.string.warn_invalid_password else null
            // Errors are written even when null, so a retry clears errors from earlier attempts.
            value = v.copy(emailError = emailError, passwordError = passwordError)
        }

        // Reads the stored result back so that the send decision matches the errors the UI shows.
        val v = mutableState.value
        if (v.emailError == null && v.passwordError == null) {
            val email = v.email.orEmpty()
            val password = v.password.orEmpty()
            // Set before launching so the collector shows the loading overlay while the call runs.
            mutableState.apply { value = value.copy(isSending = true) }
            scope.launch {
                when (val result = loginUseCase(email, password)) {
                    is Result.Failure -> handleError(result.exception)
                    is Result.Success -> {
                        val supplier = result.data as Supplier
                        events.emit(LoginEvent.NavigateHome)
                    }
                }
            }.invokeOnCompletion {
                // Runs whether the job succeeds, fails or is cancelled, which hides the overlay
                // again.
                mutableState.apply { value = value.copy(isSending = false) }
            }
        }
    }
}
