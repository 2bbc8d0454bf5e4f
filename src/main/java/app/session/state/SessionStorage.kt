package app.session.state

import app.orders.model.Partner

interface SessionStorage {
    /**
     * Read-only here; change it through setCurrentOrder, which also accepts null.
     */
    val currentOrder: Partner?
    var selectedSupplierId: Long?

    val sessionState: kotlinx.coroutines.flow.StateFlow<SessionState>

    fun getPreferences(): Map<String, String>
    fun getSettings(): Map<String, String>
    fun saveSetting(key: String, value: String, persist: Boolean)

    val tags: Set<String>

    fun isDebugMode(): Boolean
    fun setDebugMode(debugMode: Boolean)

    fun addBlockedLocation(id: Long)
    fun removeBlockedLocation(id: Long)
    fun isLocationAvailable(id: Long): Boolean
    /**
     * Declared separately from isLocationAvailable; neither is defined as the other's negation.
     */
    fun isLocationBlocked(id: Long): Boolean

    fun isSupplierBlocked(id: Long): Boolean

    fun isFirstLaunch(): Boolean

    fun isOrderRead(id: Long): Boolean
    fun markOrderRead(id: Long)
    fun markOrderUnread(id: Long)
    fun isSessionActive(): Boolean

    fun observeLoggedIn(): kotlinx.coroutines.flow.Flow<Boolean>

    fun setTags(value: List<String>)

    fun setCurrentOrder(order: Partner?)

    /**
     * Accepts a null reason, while SignedOut always requires a non-null LogoutReason.
     */
    fun setLogoutReason(logoutReason: LogoutReason?)
}
