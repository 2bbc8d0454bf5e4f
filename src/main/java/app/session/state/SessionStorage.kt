/*
 * Central session store holding the partner and its id, a StateFlow of session state, token and
 * uid settings, tags, multi-location flags and per-order markers for handled notifications.
 * MergedSettingsProvider calls getSettings on every call, so changes made through saveSetting show
 * up in its next merge.
 */
package app.session.state

import app.orders.model.Partner

interface SessionStorage {
    /**
     * Read-only here; change it through setCurrentPartner, which also accepts null.
     */
    val currentPartner: Partner?
    var partnerId: Long?

    fun observeSessionState(): kotlinx.coroutines.flow.StateFlow<SessionState>

    fun getPreferences(): Map<String, String>
    fun getSettings(): Map<String, String>
    fun saveSetting(accessToken: String?, uid: String?, isMultiLocation: Boolean)

    fun getTags(): Set<String>?

    fun isMultiLocation(): Boolean
    fun setMultiLocationNotificationsEnabled(enabled: Boolean)

    /**
     * Handled markers come in mark and is pairs keyed by order id for new, cooking and
     * courier-arrived orders, plus one pair for idle cooking orders.
     */
    fun markCookingOrderHandled(id: Long)
    fun markNewOrderHandled(id: Long)
    fun isCookingOrderHandled(id: Long): Boolean
    fun isNewOrderHandled(id: Long): Boolean

    fun isIdleCookingOrder(id: Long): Boolean

    fun hasAccessToken(): Boolean

    fun isCourierArrivedHandled(id: Long): Boolean
    fun markCourierArrivedHandled(id: Long)
    fun markIdleCookingOrder(id: Long)
    fun isMultiLocationNotificationsEnabled(): Boolean

    fun observeMultiLocationNotificationsEnabled(): kotlinx.coroutines.flow.Flow<Boolean>

    fun setTags(value: List<String>)

    fun setCurrentPartner(partner: Partner?)

    fun setLogoutReason(reason: LogoutReason)
}
