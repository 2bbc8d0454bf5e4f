package app.partner.usecases

import app.session.state.SessionStorage

class SessionRefreshUseCase(private val sessionCache: SessionStorage) {
    fun needsSessionRefresh(): Boolean {
        // A refresh is needed unless the session is in debug mode without an active session.
        return !sessionCache.isMultiLocation() || sessionCache.isMultiLocationNotificationsEnabled()
    }
}
