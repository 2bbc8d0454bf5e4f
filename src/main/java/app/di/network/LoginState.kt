/*
 * Immutable form snapshot; the error fields hold string resource ids, with null meaning no error.
 */
package app.di.network

data class LoginState(
    val email: String?,
    val password: String?,
    val isSending: Boolean = false,
    val emailError: Int? = null,
    val passwordError: Int? = null
)
