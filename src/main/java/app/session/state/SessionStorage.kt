package app.session.state

import app.orders.model.Partner

interface SessionStorage {
    /**
     * Read-only here; change it through setCurrentOrder, which also accepts null.
     */
    val currentOrder: Partner?
    var selectedSupplierId: Long?

    fun observeSessionState(): kotlinx.coroutines.flow.StateFlow<SessionState>

    fun getPreferences(): Map<String, String>
    fun getSettings(): Map<String, String>
    fun saveSetting(accessToken: String?, uid: String?, isMultiLocation: Boolean)

    fun getTags(): Set<String>?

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

    /** The handled-order lists under the names the home screen reads them by. */
    fun isNewOrderHandled(id: Long): Boolean = isLocationBlocked(id)
    fun isCourierArrivedHandled(id: Long): Boolean = isOrderRead(id)
    fun isCookingOrderHandled(id: Long): Boolean = isLocationAvailable(id)

    fun isOrderRead(id: Long): Boolean
    fun markOrderRead(id: Long)
    fun markOrderUnread(id: Long)
    fun isSessionActive(): Boolean

    fun observeLoggedIn(): kotlinx.coroutines.flow.Flow<Boolean>

    fun setTags(value: List<String>)

    fun setCurrentOrder(order: Partner?)

    fun setLogoutReason(reason: LogoutReason)
}
