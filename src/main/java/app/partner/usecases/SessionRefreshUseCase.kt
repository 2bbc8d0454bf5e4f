package app.partner.usecases

import app.session.state.SessionStorage

class SessionRefreshUseCase(private val sessionCache: SessionStorage) {
    fun needsSessionRefresh(): Boolean {
        // True unless the account has several locations and their notifications are switched off.
        return !sessionCache.isMultiLocation() || sessionCache.isMultiLocationNotificationsEnabled()
    }
}
