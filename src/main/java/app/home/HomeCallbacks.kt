package app.home

/**
 * The host supplies the loading flag and the session-expired reaction.
 */
interface HomeCallbacks {
    fun setLoading(value: Boolean)
    fun onSessionExpired()
}
