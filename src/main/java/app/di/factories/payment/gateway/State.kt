package app.di.factories.payment.gateway

import androidx.annotation.StringRes
import app.base.mvi.MviState
import unnamed.PeriodErrorMapper

/**
 * Every state carries isEdit, so the renderer can apply it after any branch. Initial is never in
 * edit mode.
 */
sealed class State(open val isEdit: Boolean) : MviState {
    object Initial : State(false)
    data class Data(override val isEdit: Boolean) : State(isEdit)
    data class Error(override val isEdit: Boolean, @StringRes val error: Int) : State(isEdit)

    companion object {
        /** The state of a checked period: its error with the error's message, or Data when it has none. */
        fun Loaded(error: PeriodError, isEdit: Boolean): State =
            PeriodErrorMapper(error.ordinal, isEdit).invoke(Initial) as State
    }
}
