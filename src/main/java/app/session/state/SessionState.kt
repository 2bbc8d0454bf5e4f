/*
 * A session is either initial or signed out with its reason recorded.
 */
package app.session.state

sealed class SessionState {
    object Initial : SessionState()
    data class SignedOut(
        val logoutReason: LogoutReason,
    ) : SessionState()
}
