/*
 * Keeps the signed-in partner's session in the private "sessionCache" shared preferences: the
 * access token, user id, multi-location flag, partner id, roles, notification toggle and last
 * logout reason. Four lists of order ids that were already acted on are decoded from JSON once at
 * construction, kept in memory and written back on every mark call. Session changes go out through
 * one StateFlow: saveSetting with a token moves it to Initial, and setLogoutReason wipes the
 * session keys and order lists and moves it to SignedOut. getSettings and getPreferences turn the
 * stored token and uid into header maps.
 */
package app.data.cache

import android.content.Context
import androidx.core.content.edit
import app.orders.model.Partner
import app.common.getBooleanFlow
import app.session.state.LogoutReason
import app.session.state.SessionState
import app.session.state.SessionStorage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ua.obdavo.app.partner.domain.models.OrderIds

class SessionCache(
    context: Context,
    private val moshi: Moshi,
) : SessionStorage {
    private val prefs = context.getSharedPreferences("sessionCache", Context.MODE_PRIVATE)

    /**
     * Kept only in memory: it is null after a process restart until setCurrentPartner runs again,
     * and signing out clears it.
     */
    private var userSession: Partner? = null

    /**
     * Each list is decoded once here, and later checks read only these fields. The literal keys
     * match the Keys constants that setLogoutReason removes.
     */
    private var handledCookingOrders = loadOrderIds("handled_cooking_orders")
    private var handledNewOrders = loadOrderIds("handled_new_orders")
    private var idleCookingOrders = loadOrderIds("idle_cooking_orders")
    private var handledCourierArrivedOrders = loadOrderIds("handled_courier_arrived_orders")

    override var partnerId: Long?
        get() {
        // A missing entry reads as NO_PARTNER_ID, so no entry and a stored -1 both come back as
        // null.
        val id = prefs.getLong(Keys.PARTNER_ID, NO_PARTNER_ID)
        return if (id == NO_PARTNER_ID) null else id
    }
        set(id) = savePartnerId(id)

    fun getAccessToken(): String? = prefs.getString(Keys.PREF_ACCESS_TOKEN, null)

    // Starts as Initial when a token is stored, otherwise signed out with the saved reason.
    private val logoutEvents: MutableStateFlow<SessionState> by lazy {
        MutableStateFlow(
            if (hasAccessToken()) {
                SessionState.Initial
            } else {
                // A stored name that matches no LogoutReason falls back to NONE, the same as a
                // missing one.
                val reasonStr = prefs.getString(Keys.LOGOUT_REASON, null)
                val reason = if (reasonStr != null) {
                    LogoutReason.values().find { it.name == reasonStr } ?: LogoutReason.NONE
                } else {
                    LogoutReason.NONE
                }
                SessionState.SignedOut(reason)
            },
        )
    }

    override fun hasAccessToken(): Boolean {
        return getAccessToken() != null
    }

    /**
     * With a stored token "t" and uid "u" this gives X-Token=t, X-User-Uid=u and
     * X-User-Type=supplier. After sign-out only X-User-Type=supplier remains.
     */
    override fun getSettings(): Map<String, String> = mapOf(
        PREF_G_X_TOKEN to getAccessToken(),
        PREF_G_X_USER_UID to prefs.getString(PREF__UID, null),
        PREF_G_X_USER_TYPE to "supplier",
    ).present()

    /**
     * This is the same token as getSettings under other header names, and the stored uid is sent
     * as X-Partner-Email.
     */
    override fun getPreferences(): Map<String, String> = mapOf(
        PREF_X_TOKEN to getAccessToken(),
        PREF_X_EMAIL to prefs.getString(PREF__UID, null),
    ).present()

    /** Headers without a value (signed out) are left out. */
    private fun Map<String, String?>.present(): Map<String, String> =
        entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    /**
     * A null token leaves both the stored token and the session state as they are, but the
     * multi-location flag is written on every call.
     */
    override fun saveSetting(accessToken: String?, uid: String?, isMultiLocation: Boolean) {
        if (accessToken != null) {
            // commit = true writes to disk before returning, so the token is stored before
            // observers see Initial.
            prefs.edit(commit = true) { putString(Keys.PREF_ACCESS_TOKEN, accessToken) }
            saveLogoutReason(LogoutReason.NONE)
            logoutEvents.value = SessionState.Initial
        }
        if (uid != null) prefs.edit { putString(PREF__UID, uid) }
        prefs.edit { putBoolean(PREF__IS_MULTI_LOCATION, isMultiLocation) }
    }

    override fun setLogoutReason(reason: LogoutReason) {
        // The stored lists are dropped here, and the in-memory lists are emptied with them.
        prefs.edit {
            remove(Keys.PREF_ACCESS_TOKEN)
            remove(PREF__UID)
            remove(PREF__IS_MULTI_LOCATION)
            remove(Keys.IDLE_COOKING_ORDERS)
            remove(Keys.HANDLED_NEW_ORDERS)
            remove(Keys.HANDLED_COURIER_ARRIVED_ORDERS)
            remove(Keys.HANDLED_COOKING_ORDERS)
            remove(Keys.PARTNER_ROLES)
            remove(Keys.PARTNER_ID)
            remove(Keys.NOTIFY_ABOUT_MULTILOCATION_ORDERS)
        }
        userSession = null
        handledCookingOrders = OrderIds(mutableListOf())
        handledNewOrders = OrderIds(mutableListOf())
        idleCookingOrders = OrderIds(mutableListOf())
        handledCourierArrivedOrders = OrderIds(mutableListOf())

        // The reason is saved after the wipe. LOGOUT_REASON is not among the removed keys, so a
        // restart without a token starts from SignedOut with this reason.
        saveLogoutReason(reason)
        logoutEvents.value = SessionState.SignedOut(reason)
    }

    override fun setCurrentPartner(partner: Partner?) {
        userSession = partner
    }

    override val currentPartner: Partner? get() = userSession

    private fun savePartnerId(id: Long?) {
        // Null is stored as NO_PARTNER_ID, which the getter turns back into null.
        prefs.edit { putLong(Keys.PARTNER_ID, id ?: NO_PARTNER_ID) }
    }

    /**
     * Defaults to true when nothing is stored, the same default that
     * observeMultiLocationNotificationsEnabled uses.
     */
    override fun isMultiLocationNotificationsEnabled(): Boolean = prefs.getBoolean(Keys.NOTIFY_ABOUT_MULTILOCATION_ORDERS, true)

    override fun isNewOrderHandled(id: Long): Boolean {
        // A null ids list counts as not handled. The three other is… checks follow the same rule.
        return handledNewOrders.ids?.contains(id) == true
    }

    override fun markNewOrderHandled(id: Long) {
        val current = handledNewOrders
        // plus builds a new list and does not skip repeats, so marking 5 on [5] gives [5, 5]. The
        // contains checks still answer the same.
        handledNewOrders = current.copy(ids = current.ids.orEmpty().plus(id))
        // The whole list is re-encoded on each mark, so the stored JSON grows with every handled
        // order until sign-out clears it.
        prefs.edit { putString(Keys.HANDLED_NEW_ORDERS, moshi.adapter(OrderIds::class.java).toJson(handledNewOrders)) }
    }

    override fun markCookingOrderHandled(id: Long) {
        val current = handledCookingOrders
        handledCookingOrders = current.copy(ids = current.ids.orEmpty().plus(id))
        prefs.edit {
            putString(
                Keys.HANDLED_COOKING_ORDERS,
                moshi.adapter(OrderIds::class.java).toJson(handledCookingOrders),
            )
        }
    }

    override fun isCourierArrivedHandled(id: Long): Boolean {
        return handledCourierArrivedOrders.ids?.contains(id) == true
    }

    override fun isCookingOrderHandled(id: Long): Boolean {
        return handledCookingOrders.ids?.contains(id) == true
    }

    override fun markCourierArrivedHandled(id: Long) {
        val current = handledCourierArrivedOrders
        handledCourierArrivedOrders = current.copy(ids = current.ids.orEmpty().plus(id))
        prefs.edit {
            putString(
                Keys.HANDLED_COURIER_ARRIVED_ORDERS,
                moshi.adapter(OrderIds::class.java).toJson(handledCourierArrivedOrders),
            )
        }
    }

    override fun markIdleCookingOrder(id: Long) {
        val current = idleCookingOrders
        idleCookingOrders = current.copy(ids = current.ids.orEmpty().plus(id))
        prefs.edit {
            putString(
                Keys.IDLE_COOKING_ORDERS,
                moshi.adapter(OrderIds::class.java).toJson(idleCookingOrders),
            )
        }
    }

    override fun isIdleCookingOrder(id: Long): Boolean {
        return idleCookingOrders.ids?.contains(id) == true
    }

    override fun isMultiLocation(): Boolean {
        return prefs.getBoolean(PREF__IS_MULTI_LOCATION, false)
    }

    override fun setMultiLocationNotificationsEnabled(enabled: Boolean) {
        prefs.edit { putBoolean(Keys.NOTIFY_ABOUT_MULTILOCATION_ORDERS, enabled) }
    }

    override fun observeMultiLocationNotificationsEnabled(): Flow<Boolean> =
        prefs.getBooleanFlow(Keys.NOTIFY_ABOUT_MULTILOCATION_ORDERS, true)

    override fun setTags(partnerRoles: List<String>) {
        prefs.edit { putStringSet(Keys.PARTNER_ROLES, partnerRoles.toSet()) }
    }

    /**
     * An empty stored set and a missing key both come back as null.
     */
    override fun getTags(): Set<String>? = prefs.getStringSet(Keys.PARTNER_ROLES, emptySet())
        ?.ifEmpty { null }

    /**
     * The first access runs the lazy start value, which reads the token and saved reason at that
     * moment.
     */
    override fun observeSessionState(): MutableStateFlow<SessionState> = logoutEvents

    /**
     * A missing key, or JSON that Moshi decodes to null, gives an empty list.
     */
    private fun loadOrderIds(key: String) = prefs.getString(key, null)
        ?.let { moshi.adapter(OrderIds::class.java).fromJson(it) }
        ?: OrderIds(mutableListOf())

    private fun saveLogoutReason(reason: LogoutReason) {
        // NONE is stored as no key at all, and the start value reads that back as NONE.
        if (reason == LogoutReason.NONE) {
            prefs.edit().remove(Keys.LOGOUT_REASON).apply()
        } else {
            prefs.edit().putString(Keys.LOGOUT_REASON, reason.name).apply()
        }
    }

    private object Keys {
        const val PREF_ACCESS_TOKEN = "access_token"
        const val PREF__UID = "uid"
        const val PREF__IS_MULTI_LOCATION = "is_multi_location"
        const val NOTIFY_ABOUT_MULTILOCATION_ORDERS = "multi_location_notifications_enabled"
        const val HANDLED_NEW_ORDERS = "handled_new_orders"
        const val HANDLED_COOKING_ORDERS = "handled_cooking_orders"
        const val IDLE_COOKING_ORDERS = "idle_cooking_orders"
        const val HANDLED_COURIER_ARRIVED_ORDERS = "handled_courier_arrived_orders"
        const val PARTNER_ID = "partner_id"
        const val PARTNER_ROLES = "partner_roles"
        const val LOGOUT_REASON = "logoutReason"
    }

    companion object {
        const val NO_PARTNER_ID = -1L
        private const val PREF__UID = Keys.PREF__UID
        private const val PREF__IS_MULTI_LOCATION = Keys.PREF__IS_MULTI_LOCATION
        /**
         * These are the header names used as keys in getPreferences, and the G-prefixed ones are
         * used by getSettings.
         */
        internal const val PREF_X_TOKEN = "X-Partner-Token"
        internal const val PREF_X_EMAIL = "X-Partner-Email"
        internal const val PREF_G_X_TOKEN = "X-Token"
        internal const val PREF_G_X_USER_UID = "X-User-Uid"
        internal const val PREF_G_X_USER_TYPE = "X-User-Type"
    }
}
