package app.partner.usecases

import app.session.state.SessionStorage

/**
 * Multi-location mode follows the session's multi-location flag.
 */
class IsMultiLocationEnabledUseCase(private val sessionCache: SessionStorage) {
    fun isMultiLocationEnabled(): Boolean {
        return sessionCache.isMultiLocation()
    }

    operator fun invoke(): Boolean = isMultiLocationEnabled()
}
