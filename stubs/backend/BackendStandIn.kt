// Stand-in for the partner backend (the app's real server can't be reached from here): a small
// server on this machine (OkHttp MockWebServer) that serves the PartnerService endpoints, the
// startup and country info and the ActionCable socket /v1/cable, with in-memory state that the
// calls really change. Test scope only; run on its own through main().
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * The stand-in backend. Point the app's REST base URL at [url] and its cable at [cableUrl].
 *
 * REST calls other than sign_in, password, startup_info and country_info need the headers the app
 * sends: X-Partner-Token (or X-Token) with a token from sign_in, and optionally X-Partner-Email
 * (or X-User-Uid) equal to the uid from sign_in. The cable takes the same token in X-Token or
 * X-Partner-Token. Errors come as {"errors":{"messages"|"base"|"price":["…"]}}.
 */
class BackendStandIn {

    private val state = BackendState().also { BackendSeed.seed(it) }
    private val server = MockWebServer()
    private val log = CopyOnWriteArrayList<RecordedRequest>()

    @Volatile
    private var port: Int = 0

    /** REST base URL, with its trailing slash: http://localhost:<port>/ */
    val url: String get() = "http://localhost:$port/"

    /** The ActionCable socket: ws://localhost:<port>/v1/cable */
    val cableUrl: String get() = "ws://localhost:$port/v1/cable"

    fun start(port: Int = 0): BackendStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                log.add(request)
                return handle(request)
            }
        }
        server.start(port)
        this.port = server.port
        state.baseUrl = url
        return this
    }

    fun shutdown() {
        server.shutdown()
    }

    // ------------------------------------------------------------------ test hooks

    /** Every request received so far, oldest first (bodies still readable through body.clone()). */
    val requests: List<RecordedRequest> get() = log.toList()

    /** "METHOD /path?query" of every request so far. */
    fun requestLines(): List<String> = log.map { "${it.method} ${it.path}" }

    /** The e-mail/password of the single-location and the multi-location account. */
    val singleLocationEmail: String get() = BackendSeed.SINGLE_EMAIL
    val multiLocationEmail: String get() = BackendSeed.MULTI_EMAIL
    val password: String get() = BackendSeed.PASSWORD

    /** The minimal_android_partner_version that startup_info reports. */
    var minimalPartnerVersion: String
        get() = synchronized(state) { state.minimalPartnerVersion }
        set(value) = synchronized(state) { state.minimalPartnerVersion = value }

    /** Adds a new order waiting for acceptance at the supplier and broadcasts it; returns its id. */
    fun addWaitingOrder(supplierId: Long = SINGLE_SUPPLIER_ID, note: String? = null): Long =
        state.addWaitingOrder(supplierId, note)

    /** Adds a preparing order at [orderId]'s supplier whose one item is that order's first, same ordered-item id; returns its id. */
    fun addPreparingOrderSharingItem(orderId: Long): Long = state.addPreparingOrderSharingItem(orderId)

    /** The courier reaches the supplier (courier_state at_supplier_address); broadcast. */
    fun courierArrived(orderId: Long) = state.courierArrived(orderId)

    /** The order becomes a scheduled one whose preparation should start at [at]; broadcast. */
    fun scheduleOrder(orderId: Long, at: Instant) = state.schedule(orderId, at)

    /** Sets the supplier's custom_ui flag (its orders are accepted without the time picker). */
    fun setSupplierCustomUi(on: Boolean, supplierId: Long = SINGLE_SUPPLIER_ID) =
        synchronized(state) { state.suppliers.getValue(supplierId).customUi = on }

    /** Moves a menu category to another position (as sorted in the menu and in shop orders). */
    fun setCategoryPosition(categoryId: Long, position: Int) =
        synchronized(state) { state.categories.getValue(categoryId).position = position }

    /** The prepared order goes to the courier (completed, as gave_order_to_courier does); broadcast. */
    fun completeOrder(orderId: Long) {
        synchronized(state) {
            val supplierId = state.orders[orderId]?.supplierId ?: error("No order $orderId")
            state.gaveToCourier(state.accounts.first { supplierId in it.supplierIds }, orderId)
        }
    }

    /** Closes the supplier until [until] (null opens it), as a pause made elsewhere would. */
    fun setSupplierClosedUntil(until: Date?, supplierId: Long = SINGLE_SUPPLIER_ID) {
        synchronized(state) { state.suppliers.getValue(supplierId).closedUntil = until?.toInstant() }
    }

    /** Stores these days of the weekly schedule: day name → (active, list of "from"–"to" pairs). */
    fun setSupplierSchedule(days: Map<String, Pair<Boolean, List<Pair<String, String>>>>, supplierId: Long = SINGLE_SUPPLIER_ID) {
        synchronized(state) {
            state.setSchedule(
                state.accounts.first { supplierId in it.supplierIds }, supplierId.toString(),
                days.mapValues { (_, day) -> Day(day.first, day.second.map { (from, to) -> Period(from, to) }) },
            )
        }
    }

    /** Ends the sessions of one account (or of all): the next call with such a token gets 401. */
    fun expireSession(email: String? = null) = state.expireSessions(email)

    /** The last push token registered through partner/devices by the account. */
    fun lastPushToken(email: String = BackendSeed.SINGLE_EMAIL): String? =
        synchronized(state) { state.account(email).pushTokens.lastOrNull() }

    fun supplierClosedUntil(supplierId: Long = SINGLE_SUPPLIER_ID): Date? =
        synchronized(state) { state.suppliers.getValue(supplierId).closedUntil?.let { Date.from(it) } }

    /** schedule_state as partner/supplier reports it now: open, paused or closed. */
    fun supplierScheduleState(supplierId: Long = SINGLE_SUPPLIER_ID): String =
        synchronized(state) { state.scheduleState(state.suppliers.getValue(supplierId)) }

    /** The stored weekly schedule: day name → (active, list of "from"–"to" pairs). */
    fun supplierSchedule(supplierId: Long = SINGLE_SUPPLIER_ID): Map<String, Pair<Boolean, List<Pair<String, String>>>> =
        synchronized(state) {
            state.suppliers.getValue(supplierId).schedule.mapValues { (_, day) ->
                day.active to day.periods.map { it.from to it.to }
            }
        }

    /** supplier_state of an order (waiting_for_acceptance, preparing, prepared, completed, rejected). */
    fun orderState(orderId: Long): String? = synchronized(state) { state.orders[orderId]?.supplierState }

    fun courierState(orderId: Long): String? = synchronized(state) { state.orders[orderId]?.courierState }

    /** The order as partner/orders returns it, as JSON text. */
    fun orderJson(orderId: Long): String? =
        synchronized(state) { state.orders[orderId]?.let { gson.toJson(state.orderJson(it)) } }

    /** Ids of the supplier's orders in the given state, oldest first. */
    fun orderIds(supplierId: Long = SINGLE_SUPPLIER_ID, supplierState: String? = null): List<Long> =
        synchronized(state) {
            state.orders.values
                .filter { it.supplierId == supplierId && (supplierState == null || it.supplierState == supplierState) }
                .sortedBy { it.createdAt }
                .map { it.id }
        }

    /** The account no longer has the location: its calls answer 404 and the lists leave it out. */
    fun removeLocation(supplierId: Long, email: String = BackendSeed.MULTI_EMAIL) = synchronized(state) {
        state.account(email).supplierIds -= supplierId
    }

    fun categoryStatus(id: Long): String? = synchronized(state) { state.categories[id]?.status?.get() }
    fun itemStatus(id: Long): String? = synchronized(state) { state.items[id]?.status?.get() }
    fun modifierGroupStatus(id: Long): String? = synchronized(state) { state.modifierGroups[id]?.status?.get() }
    fun modifierStatus(id: Long): String? = synchronized(state) { state.modifiers[id]?.status?.get() }

    /** Id of the supplier's menu item with this title (e.g. "Margherita"). */
    fun itemId(title: String, supplierId: Long = SINGLE_SUPPLIER_ID): Long? = synchronized(state) {
        state.items.values.firstOrNull { it.supplierId == supplierId && it.title == title }?.id
    }

    fun categoryId(title: String, supplierId: Long = SINGLE_SUPPLIER_ID): Long? = synchronized(state) {
        state.categories.values.firstOrNull { it.supplierId == supplierId && it.title == title }?.id
    }

    fun modifierId(title: String, supplierId: Long = SINGLE_SUPPLIER_ID): Long? = synchronized(state) {
        state.modifiers.values.firstOrNull { it.supplierId == supplierId && it.title == title }?.id
    }

    /**
     * While true the cable is down: open sockets are closed and new ones are refused (503), while the
     * REST calls go on.
     */
    @Volatile
    var cableDown: Boolean = false
        set(value) {
            field = value
            if (value) state.closeCable()
        }

    /** Sockets that hold a confirmed subscription to the orders channel. */
    fun cableSubscribers(): Int = state.subscribedConnections()

    /** Waits until at least one socket has subscribed to the orders channel. */
    fun awaitCableSubscriber(timeoutMillis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            if (cableSubscribers() > 0) return true
            Thread.sleep(20)
        }
        return cableSubscribers() > 0
    }

    // ------------------------------------------------------------------ routing

    private fun handle(request: RecordedRequest): MockResponse = try {
        route(request)
    } catch (e: HttpError) {
        json(e.code, mapOf("errors" to mapOf(e.key to listOf(e.message0))))
    } catch (e: Exception) {
        json(500, mapOf("errors" to mapOf("messages" to listOf("Internal error: ${e.message}"))))
    }

    private fun route(request: RecordedRequest): MockResponse {
        val httpUrl = request.requestUrl ?: throw HttpError(404, "Not found")
        val path = httpUrl.pathSegments.filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        fun q(name: String): String? = httpUrl.queryParameter(name)

        when {
            path == listOf("v1", "cable") && method == "GET" -> return cable(request)
            path.size == 2 && path[0] == "images" && method == "GET" -> return image(path[1])
            path == listOf("startup_info") && method == "GET" -> return json(200, startupInfo())
            path.size == 2 && path[0] == "country_info" && method == "GET" -> return json(200, countryInfo(path[1]))
            path.firstOrNull() != "partner" -> throw HttpError(404, "Not found")
        }
        val route = path.drop(1)

        // Calls without a session
        if (route == listOf("sign_in") && method == "POST") return signIn(request)
        if (route == listOf("password") && method == "POST") return resetPassword(request)

        val account = state.authenticate(
            request.getHeader("X-Partner-Token") ?: request.getHeader("X-Token"),
            request.getHeader("X-Partner-Email") ?: request.getHeader("X-User-Uid"),
        )
        val id = route.getOrNull(1)?.toLongOrNull()
        val body: Any? = when {
            route == listOf("current") && method == "GET" -> state.partnerJson(account)
            route == listOf("devices") && method == "POST" ->
                mapOf("device_id" to state.registerDevice(account, q("device_id")))

            route == listOf("orders") && method == "GET" -> state.ordersJson(
                account, q("states"), q("supplier_ids"), q("order_by[created_at]"),
                q("page")?.toIntOrNull(), q("per_page")?.toIntOrNull(),
            )
            route == listOf("orders", "counts") && method == "GET" -> state.ordersCountsJson(account)
            route == listOf("orders", "accept") && method == "POST" ->
                state.accept(account, q("order_id")?.toLongOrNull(), q("preparation_time")?.toIntOrNull())
            route == listOf("orders", "prepared") && method == "POST" ->
                state.prepared(account, q("order_id")?.toLongOrNull())
            route == listOf("orders", "gave_order_to_courier") && method == "POST" ->
                state.gaveToCourier(account, q("order_id")?.toLongOrNull())
            route == listOf("orders", "reject") && method == "POST" ->
                state.reject(account, q("order_id")?.toLongOrNull(), q("rejection_reason"), q("rejection_comment"))
            route.size == 2 && route[0] == "orders" && id != null && method == "PUT" ->
                state.updateOrder(account, id, orderAttributes(request))

            route == listOf("supplier") && method == "GET" -> state.supplierJson(account, q("supplier_id"))
            route == listOf("supplier") && method == "PUT" -> updateSupplier(account, q("supplier_id"), httpUrl, request)
            route.size == 2 && route[0] == "suppliers" && method == "PUT" ->
                updateSupplier(account, route[1], httpUrl, request)
            route == listOf("suppliers") && method == "GET" -> state.locationsJson(account)
            route == listOf("supplier_menu_counts") && method == "GET" -> state.menuCountsJson(account)

            route == listOf("categories") && method == "GET" -> state.categoriesJson(account, q("supplier_id"))
            route.size == 2 && route[0] == "categories" && id != null && method == "GET" -> state.categoryJson(account, id)
            route.size == 2 && route[0] == "categories" && id != null && method == "PUT" ->
                state.updateCategory(account, id, form(request)["status"])

            route == listOf("items") && method == "GET" -> state.itemsJson(account, q("supplier_id"), q("category_id"))
            route.size == 2 && route[0] == "items" && id != null && method == "GET" -> state.itemJson(account, id)
            route.size == 2 && route[0] == "items" && id != null && method == "PUT" ->
                state.updateItem(account, id, form(request)["status"])

            route == listOf("modifier_groups") && method == "GET" -> state.modifierGroupsJson(account, q("supplier_id"))
            route.size == 2 && route[0] == "modifier_groups" && id != null && method == "GET" ->
                state.modifierGroupJson(account, id)
            route.size == 2 && route[0] == "modifier_groups" && id != null && method == "PUT" ->
                state.updateModifierGroup(account, id, form(request)["status"])
            route == listOf("modifier_schemes") && method == "GET" -> state.modifierSchemesJson(account, q("item_id"))
            route.size == 2 && route[0] == "modifiers" && id != null && method == "PUT" ->
                form(request).let { state.updateModifier(account, id, it["status"], it["supplier_id"]) }

            else -> throw HttpError(404, "Not found")
        }
        return json(200, body)
    }

    private fun signIn(request: RecordedRequest): MockResponse {
        val model = jsonBody(request)?.getAsJsonObject("v1_supplier")
        val (token, account) = state.signIn(model?.string("email"), model?.string("password"))
        val body = synchronized(state) {
            mapOf(
                "uid" to account.email,
                "token" to token,
                "supplier" to state.supplierJson(state.suppliers.getValue(account.supplierIds.first())),
                "multi_location" to account.isMultiLocation,
                "partner" to state.partnerJson(account),
                "roles" to account.roles.map { it.name },
            )
        }
        return json(200, body)
    }

    /** Known e-mail: 200. Unknown e-mail: 422 (the app counts both as sent). */
    private fun resetPassword(request: RecordedRequest): MockResponse {
        val email = jsonBody(request)?.getAsJsonObject("v1_supplier")?.string("email")
        if (!state.resetPassword(email)) throw HttpError(422, "Unable to find a partner with email '$email'.")
        return json(200, mapOf("success" to true, "message" to "An email has been sent to '$email' with instructions for resetting the password."))
    }

    /** PUT partner/supplier and partner/suppliers/{id}: closed_until (query) and/or a schedule body. */
    private fun updateSupplier(account: Account, supplierId: String?, httpUrl: HttpUrl, request: RecordedRequest): Map<String, Any?> {
        var result: Map<String, Any?>? = null
        httpUrl.queryParameter("closed_until")?.let { text ->
            val closedUntil = parseDate(text) ?: throw HttpError(422, "closed_until is not a date: $text", "base")
            result = state.setClosedUntil(account, supplierId, closedUntil)
        }
        jsonBody(request)?.get("schedule")?.takeIf { it.isJsonObject }?.asJsonObject?.let { schedule ->
            val days = schedule.entrySet().filter { it.value.isJsonObject }.associate { (name, value) ->
                val day = value.asJsonObject
                val periods = day.get("periods")?.takeIf { it.isJsonArray }?.asJsonArray.orEmpty().map {
                    val period = it.asJsonObject
                    Period(period.string("from") ?: "", period.string("to") ?: "")
                }
                name to Day(day.get("active")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false, periods)
            }
            result = state.setSchedule(account, supplierId, days)
        }
        return result ?: state.supplierJson(account, supplierId)
    }

    private fun orderAttributes(request: RecordedRequest): List<BackendState.ItemAttributes> {
        val list = jsonBody(request)?.get("ordered_items_attributes")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw HttpError(422, "ordered_items_attributes is required", "base")
        return list.map { element ->
            val item = element.asJsonObject
            BackendState.ItemAttributes(
                id = item.long("id"),
                variationId = item.long("variation_id"),
                amount = item.long("amount")?.toInt(),
                price = item.double("price"),
                destroy = item.bool("_destroy"),
                modifiers = item.get("ordered_modifiers_attributes")?.takeIf { it.isJsonArray }?.asJsonArray.orEmpty()
                    .map { m ->
                        val modifier = m.asJsonObject
                        BackendState.ModifierAttributes(
                            id = modifier.long("id"),
                            modifierId = modifier.long("modifier_id"),
                            amount = modifier.long("amount")?.toInt(),
                            price = modifier.double("price"),
                            destroy = modifier.bool("_destroy"),
                        )
                    },
            )
        }
    }

    private fun startupInfo(): Map<String, Any?> = mapOf(
        "minimal_android_client_version" to "1.0.0",
        "minimal_android_courier_version" to "1.0.0",
        "minimal_android_partner_version" to minimalPartnerVersion,
        "policy_links" to mapOf(
            "user" to mapOf(
                "privacy_policy" to "${url}legal/privacy",
                "terms_of_service" to "${url}legal/terms",
            ),
            "courier" to mapOf("terms_of_service" to "${url}legal/courier-terms"),
        ),
    )

    private fun countryInfo(code: String): Map<String, Any?> {
        val country = synchronized(state) { state.countries.firstOrNull { it.code.equals(code, ignoreCase = true) } }
            ?: throw HttpError(404, "Country not found")
        val botLinks = mapOf(
            "viber" to "viber://pa?chatURI=partner_${country.code}",
            "telegram" to "https://t.me/partner_${country.code}_bot",
            "whatsapp" to "https://wa.me/380440000000",
        )
        val appLinks = mapOf("android" to mapOf(
            "viber" to "https://play.google.com/store/apps/details?id=com.viber.voip",
            "telegram" to "https://play.google.com/store/apps/details?id=org.telegram.messenger",
            "whatsapp" to "https://play.google.com/store/apps/details?id=com.whatsapp",
        ))
        return mapOf(
            "support_phone_numbers" to listOf("+380443334455"),
            "partner_support_phones" to listOf("+380443334466", "+380673334466"),
            "partner_user_phone" to "+380443334477",
            "support_chats" to mapOf("client" to botLinks, "courier" to botLinks),
            "client_chat_app_links" to appLinks,
            "courier_chat_app_links" to appLinks,
            "currency_code" to BackendState.CURRENCY,
            "minimal_order_price_to_use_promocode" to 150.0,
            "client_invitation_reward" to 50.0,
            "tips" to mapOf("min" to 5, "max" to 200, "default_list" to listOf(10, 20, 50), "enabled" to true),
            "promocodes_enabled" to true,
            "email_required_in_registration_flow" to false,
        )
    }

    /** The orders channel socket; the session token comes in X-Token (or X-Partner-Token). */
    private fun cable(request: RecordedRequest): MockResponse {
        if (cableDown) return MockResponse().setResponseCode(503)
        val account = state.authenticate(
            request.getHeader("X-Token") ?: request.getHeader("X-Partner-Token"),
            request.getHeader("X-User-Uid") ?: request.getHeader("X-Partner-Email"),
        )
        return MockResponse().withWebSocketUpgrade(CableConnection(state, account.email))
    }

    /** A small PNG for the image links in items, orders and courier photos. */
    private fun image(name: String): MockResponse {
        val size = Regex("""(\d+)x(\d+)""").find(name)?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 600) ?: 100
        val picture = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val rgb = name.hashCode() or 0x404040
        for (x in 0 until size) for (y in 0 until size) picture.setRGB(x, y, rgb)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "image/png")
            .setBody(Buffer().write(bytes))
    }

    // ------------------------------------------------------------------ helpers

    private fun json(code: Int, body: Any?): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    private fun bodyText(request: RecordedRequest): String = request.body.clone().readUtf8()

    private fun jsonBody(request: RecordedRequest): JsonObject? {
        val text = bodyText(request)
        if (text.isBlank()) return null
        return try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            throw HttpError(422, "Body is not JSON", "base")
        }
    }

    private fun form(request: RecordedRequest): Map<String, String> =
        bodyText(request).split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.long(name: String): Long? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asLong else it.asString.toLongOrNull() }

    private fun JsonObject.double(name: String): Double? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString.toDoubleOrNull() }

    private fun JsonObject.bool(name: String): Boolean =
        get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isBoolean) it.asBoolean else it.asString == "true" } ?: false

    private fun Iterable<JsonElement>?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()

    companion object {
        const val SINGLE_SUPPLIER_ID = BackendSeed.SINGLE_SUPPLIER_ID
        const val MULTI_RESTAURANT_ID = BackendSeed.MULTI_RESTAURANT_ID
        const val MULTI_SHOP_ID = BackendSeed.MULTI_SHOP_ID
        const val MULTI_PAUSED_ID = BackendSeed.MULTI_PAUSED_ID

        internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        /**
         * closed_until as the app may send it: ISO-8601 ("2024-05-01T10:00:00Z", with or without
         * an offset), epoch milliseconds, or java.util.Date.toString() (Retrofit's default for a
         * Date query value: "Wed May 01 10:00:00 UTC 2024").
         */
        internal fun parseDate(text: String): Instant? {
            runCatching { return Instant.parse(text) }
            runCatching { return OffsetDateTime.parse(text).toInstant() }
            text.toLongOrNull()?.let { return Instant.ofEpochMilli(it) }
            runCatching {
                return SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text).toInstant()
            }
            return null
        }

        /** Runs the stand-in on the given port (default 8089) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn().start(args.firstOrNull()?.toIntOrNull() ?: 8089)
            println("Partner backend stand-in: REST ${backend.url}  cable ${backend.cableUrl}")
            println("Accounts (password ${backend.password}): ${backend.singleLocationEmail} (one location), " +
                "${backend.multiLocationEmail} (several locations)")
            val stop = CountDownLatch(1)
            Runtime.getRuntime().addShutdownHook(Thread {
                backend.shutdown()
                stop.countDown()
            })
            stop.await()
        }
    }
}

/** Entry point for `java … stubs.backend.BackendStandInKt [port]`. */
fun main(args: Array<String>) = BackendStandIn.main(args)
