package app.home

/**
 * The host shows or hides its bottom navigation and reacts to an expired session.
 */
interface HomeCallbacks {
    fun setNavigationVisible(value: Boolean)
    fun onSessionExpired()
}
