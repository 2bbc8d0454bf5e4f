/*
 * Immutable screen state; emailError holds a string resource id or null.
 */
package app.di.network.receiver

import androidx.annotation.StringRes

data class ForgotPasswordState(
    val email: String?,
    val isSending: Boolean = false,
    @StringRes val emailError: Int? = null
)
