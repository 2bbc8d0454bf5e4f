/*
 * Why a session ended; the empty companion lets extensions be declared on LogoutReason.Companion.
 */
package app.session.state

enum class LogoutReason {
    NONE,
    USER,
    TOKEN_EXPIRED;

    companion object
}
