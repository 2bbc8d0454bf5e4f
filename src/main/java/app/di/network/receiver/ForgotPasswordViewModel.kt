/*
 * Validates the email held in state and, when it passes, asks the repository to reset the password
 * inside a coroutine. The text watcher writes state, the UI reads it through stateFlow, and
 * outcomes leave as events on eventsFlow or go to handleError. isSending is raised before the
 * request and cleared when the job completes.
 */
package app.di.network.receiver

import android.util.Patterns
import app.session.ApiException
import app.partner.usecases.LoginUseCase2
import com.core.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import u.a.a.a.v0.m.i1.i1
import ua.obdavo.app.partner.R
import ui.base.BaseViewModel

class ForgotPasswordViewModel(
    private val resetPasswordUseCase: LoginUseCase2
) : BaseViewModel() {

    val state = MutableStateFlow(ForgotPasswordState("", false, null))

    /**
     * With no replay, a SuccessEvent emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<ForgotPasswordEvent>()
    val eventsFlow = events.asSharedFlow()

    val stateFlow = state.asStateFlow()

    fun resetPassword() {
        var state = this.state.value
        state = state.copy(
            emailError = when {
                state.email.isNullOrEmpty() -> R.string.warn_invalid_email
                !Patterns.EMAIL_ADDRESS.matcher(state.email ?: "").matches() ->
                    R.string.warn_invalid_email
                else -> null
            }
        )
        // Publishing the error before the early return lets the UI show it even though no request
        // is sent.
        this.state.value = state
        state = this.state.value
        if (state.emailError != null) return

        val email = state.email ?: ""

        this.state.value = this.state.value.copy(isSending = true)
        scope.i1 {
            when (val result = resetPasswordUseCase.repository.resetPassword(email)) {
                is Result.Failure -> {
                    val error = result.exception
                    // A 422 response is treated the same as a successful reset
                    if (error is ApiException && error.code == 422) events.emit(ForgotPasswordEvent.SuccessEvent)
                    else handleError(error)
                }
                is Result.Success -> events.emit(ForgotPasswordEvent.SuccessEvent)
            }
            Unit
        }.invokeOnCompletion { this.state.value = this.state.value.copy(isSending = false) }
    }
}
