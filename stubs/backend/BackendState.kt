// Stand-in for the partner backend (the app's real server can't be reached from here): the
// in-memory state, the operations the endpoints run on it and the JSON it answers with. Field
// names follow the app's Moshi models (ua.obdavo.app.partner.data.models.*). Test scope only.
package stubs.backend

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

/** An answer other than 2xx: the body is {"errors":{"<key>":["<message>"]}} as ApiErrorAdapter reads it. */
internal class HttpError(val code: Int, val message0: String, val key: String = "messages") :
    RuntimeException(message0)

internal class BackendState {

    /** Base URL of the running server (with a trailing slash), used for image links. */
    @Volatile
    var baseUrl: String = "http://localhost/"

    val accounts = mutableListOf<Account>()
    val suppliers = linkedMapOf<Long, Supplier>()
    val categories = linkedMapOf<Long, Category>()
    val items = linkedMapOf<Long, MenuItem>()
    val modifierGroups = linkedMapOf<Long, ModifierGroup>()
    val modifiers = linkedMapOf<Long, Modifier>()
    val orders = linkedMapOf<Long, Order>()
    val couriers = mutableListOf<Courier>()
    val clients = mutableListOf<Client>()
    val countries = mutableListOf<Country>()

    /** token → account e-mail */
    private val sessions = linkedMapOf<String, String>()

    private val cable = mutableListOf<CableConnection>()

    var minimalPartnerVersion: String = "1.0.0"

    private var nextId = mutableMapOf<String, Long>()

    fun newId(kind: String, start: Long): Long {
        val id = nextId[kind] ?: start
        nextId[kind] = id + 1
        return id
    }

    // ---------------------------------------------------------------- sessions

    @Synchronized
    fun signIn(email: String?, password: String?): Pair<String, Account> {
        if (email.isNullOrBlank() || password.isNullOrEmpty()) {
            throw HttpError(422, "Email and password are required")
        }
        val account = accounts.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }
        if (account == null || account.password != password) {
            throw HttpError(401, "Invalid email or password.")
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = account.email
        return token to account
    }

    /** The account of a request's token; a missing, unknown or expired token is a 401. */
    @Synchronized
    fun authenticate(token: String?, uid: String?): Account {
        val email = token?.let { sessions[it] }
            ?: throw HttpError(401, "Your session has expired. Please sign in again.")
        if (!uid.isNullOrEmpty() && !uid.equals(email, ignoreCase = true)) {
            throw HttpError(401, "Your session has expired. Please sign in again.")
        }
        return accounts.first { it.email == email }
    }

    @Synchronized
    fun expireSessions(email: String?) {
        sessions.entries.removeIf { email == null || it.value.equals(email, ignoreCase = true) }
    }

    @Synchronized
    fun resetPassword(email: String?): Boolean =
        !email.isNullOrBlank() && accounts.any { it.email.equals(email.trim(), ignoreCase = true) }

    @Synchronized
    fun registerDevice(account: Account, token: String?): String {
        if (token.isNullOrBlank()) throw HttpError(422, "device_id is required")
        account.pushTokens.remove(token)
        account.pushTokens.add(token)
        return token
    }

    fun account(email: String): Account =
        accounts.first { it.email.equals(email, ignoreCase = true) }

    // ---------------------------------------------------------------- suppliers

    /** The account's supplier named by supplier_id, or its first one when none is named. */
    fun supplierOf(account: Account, supplierId: String?): Supplier {
        if (supplierId.isNullOrBlank()) return suppliers.getValue(account.supplierIds.first())
        val id = supplierId.toLongOrNull()
        if (id == null || id !in account.supplierIds) throw HttpError(404, "Supplier not found")
        return suppliers.getValue(id)
    }

    @Synchronized
    fun supplierJson(account: Account, supplierId: String?): Map<String, Any?> =
        supplierJson(supplierOf(account, supplierId))

    @Synchronized
    fun locationsJson(account: Account): List<Map<String, Any?>> =
        account.supplierIds.map { multiLocationJson(suppliers.getValue(it)) }

    @Synchronized
    fun setClosedUntil(account: Account, supplierId: String?, closedUntil: Instant): Map<String, Any?> {
        val supplier = supplierOf(account, supplierId)
        supplier.closedUntil = closedUntil
        return supplierJson(supplier)
    }

    @Synchronized
    fun setSchedule(account: Account, supplierId: String?, schedule: Map<String, Day>): Map<String, Any?> {
        val supplier = supplierOf(account, supplierId)
        val stored = schedule.mapValues { (day, value) ->
            if (day !in WEEK) throw HttpError(422, "Unknown day $day", "base")
            Day(value.active, value.periods.map { period ->
                val from = parseTime(period.from) ?: throw HttpError(422, "Invalid time ${period.from}", "base")
                val to = parseTime(period.to) ?: throw HttpError(422, "Invalid time ${period.to}", "base")
                if (!to.isAfter(from)) throw HttpError(422, "Period must end after it starts", "base")
                Period(HH_MM.format(from), HH_MM.format(to))
            })
        }
        supplier.schedule.putAll(stored)
        return supplierJson(supplier)
    }

    fun scheduleState(supplier: Supplier, now: Instant = Instant.now()): String {
        val closedUntil = supplier.closedUntil
        if (closedUntil != null && closedUntil.isAfter(now)) return "paused"
        val local = now.atZone(ZoneId.systemDefault())
        val today = supplier.schedule[dayName(local.dayOfWeek)] ?: return "closed"
        if (!today.active) return "closed"
        val time = local.toLocalTime()
        val open = today.periods.any { period ->
            val from = parseTime(period.from)
            val to = parseTime(period.to)
            from != null && to != null && !time.isBefore(from) && time.isBefore(to)
        }
        return if (open) "open" else "closed"
    }

    // ---------------------------------------------------------------- menu

    private fun categoryOf(account: Account, id: Long): Category =
        categories[id]?.takeIf { it.supplierId in account.supplierIds } ?: throw HttpError(404, "Category not found")

    private fun itemOf(account: Account, id: Long): MenuItem =
        items[id]?.takeIf { it.supplierId in account.supplierIds } ?: throw HttpError(404, "Item not found")

    private fun groupOf(account: Account, id: Long): ModifierGroup =
        modifierGroups[id]?.takeIf { it.supplierId in account.supplierIds }
            ?: throw HttpError(404, "Modifier group not found")

    private fun checkStatus(status: String?): String {
        if (status == null || status !in Availability.SETTABLE) {
            throw HttpError(422, "Status must be one of ${Availability.SETTABLE.joinToString()}")
        }
        return status
    }

    @Synchronized
    fun categoriesJson(account: Account, supplierId: String?): List<Map<String, Any?>> {
        val supplier = supplierOf(account, supplierId)
        return categories.values.filter { it.supplierId == supplier.id }
            .sortedBy { it.position }
            .map { categoryJson(it, withItems = false) }
    }

    @Synchronized
    fun categoryJson(account: Account, id: Long): Map<String, Any?> =
        categoryJson(categoryOf(account, id), withItems = true)

    @Synchronized
    fun updateCategory(account: Account, id: Long, status: String?): Map<String, Any?> {
        val category = categoryOf(account, id)
        category.status.set(checkStatus(status))
        return categoryJson(category, withItems = true)
    }

    @Synchronized
    fun itemsJson(account: Account, supplierId: String?, categoryId: String?): List<Map<String, Any?>> {
        val supplier = if (supplierId.isNullOrBlank() && !categoryId.isNullOrBlank()) {
            val category = categoryId.toLongOrNull()?.let { categories[it] }
                ?.takeIf { it.supplierId in account.supplierIds }
                ?: throw HttpError(404, "Category not found")
            suppliers.getValue(category.supplierId)
        } else {
            supplierOf(account, supplierId)
        }
        val categoryFilter = categoryId?.takeIf { it.isNotBlank() }?.let {
            it.toLongOrNull()?.takeIf { id -> categories[id]?.supplierId == supplier.id }
                ?: throw HttpError(404, "Category not found")
        }
        return items.values
            .filter { it.supplierId == supplier.id && (categoryFilter == null || it.categoryId == categoryFilter) }
            .map { itemJson(it) }
    }

    @Synchronized
    fun itemJson(account: Account, id: Long): Map<String, Any?> = itemJson(itemOf(account, id))

    @Synchronized
    fun updateItem(account: Account, id: Long, status: String?): Map<String, Any?> {
        val item = itemOf(account, id)
        item.status.set(checkStatus(status))
        return itemJson(item)
    }

    @Synchronized
    fun modifierGroupsJson(account: Account, supplierId: String?): List<Map<String, Any?>> {
        val supplier = supplierOf(account, supplierId)
        return modifierGroups.values.filter { it.supplierId == supplier.id }.map { modifierGroupJson(it) }
    }

    @Synchronized
    fun modifierGroupJson(account: Account, id: Long): Map<String, Any?> = modifierGroupJson(groupOf(account, id))

    @Synchronized
    fun updateModifierGroup(account: Account, id: Long, status: String?): Map<String, Any?> {
        val group = groupOf(account, id)
        group.status.set(checkStatus(status))
        return modifierGroupJson(group)
    }

    /** supplier_id (optional) must be the modifier's own location when it is sent. */
    @Synchronized
    fun updateModifier(account: Account, id: Long, status: String?, supplierId: String?): Map<String, Any?> {
        val modifier = modifiers[id]?.takeIf { it.supplierId in account.supplierIds }
            ?: throw HttpError(404, "Modifier not found")
        if (!supplierId.isNullOrBlank() && supplierId.toLongOrNull() != modifier.supplierId) {
            throw HttpError(404, "Modifier not found")
        }
        modifier.status.set(checkStatus(status))
        return modifierJson(modifier)
    }

    @Synchronized
    fun modifierSchemesJson(account: Account, itemId: String?): List<Map<String, Any?>> {
        val item = itemId?.toLongOrNull()?.let { items[it] }?.takeIf { it.supplierId in account.supplierIds }
            ?: throw HttpError(404, "Item not found")
        return item.schemes.map { schemeJson(it) }
    }

    @Synchronized
    fun menuCountsJson(account: Account): List<Map<String, Any?>> = account.supplierIds.map { id ->
        val published = items.values.filter { it.supplierId == id && it.status.get() != Availability.DRAFT }
        val mods = modifiers.values.filter { it.supplierId == id && it.status.get() != Availability.DRAFT }
        obj(
            "id" to id,
            "available_items_count" to published.count { it.status.get() == Availability.AVAILABLE },
            "unavailable_items_count" to published.count { it.status.get() != Availability.AVAILABLE },
            "available_modifiers_count" to mods.count { it.status.get() == Availability.AVAILABLE },
            "unavailable_modifiers_count" to mods.count { it.status.get() != Availability.AVAILABLE },
        )
    }

    // ---------------------------------------------------------------- orders

    private fun orderOf(account: Account, id: Long?): Order =
        id?.let { orders[it] }?.takeIf { it.supplierId in account.supplierIds }
            ?: throw HttpError(404, "Order not found")

    /**
     * partner/orders: the account's orders, narrowed by states and supplier_ids (ids of other
     * partners are ignored), sorted by created_at (desc unless "asc"), then paged (page from 1).
     */
    @Synchronized
    fun ordersJson(
        account: Account,
        states: String?,
        supplierIds: String?,
        orderBy: String?,
        page: Int?,
        perPage: Int?,
    ): List<Map<String, Any?>> {
        val stateSet = states?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        val idSet = supplierIds?.split(',')?.mapNotNull { it.trim().toLongOrNull() }?.toSet()
        val sorted = orders.values
            .filter { it.supplierId in account.supplierIds }
            .filter { stateSet.isNullOrEmpty() || it.supplierState in stateSet }
            .filter { idSet == null || it.supplierId in idSet }
            .sortedBy { it.createdAt }
            .let { if (orderBy.equals("asc", ignoreCase = true)) it else it.reversed() }
        val size = (perPage ?: DEFAULT_PER_PAGE).coerceIn(1, MAX_PER_PAGE)
        val from = ((page ?: 1).coerceAtLeast(1) - 1).toLong() * size
        if (from >= sorted.size) return emptyList()
        return sorted.subList(from.toInt(), minOf(sorted.size, from.toInt() + size)).map { orderJson(it) }
    }

    @Synchronized
    fun ordersCountsJson(account: Account): Map<String, Any?> {
        val result = linkedMapOf<String, Any?>()
        for (id in account.supplierIds) {
            val own = orders.values.filter { it.supplierId == id }
            result[id.toString()] = obj(
                "completed" to own.count { it.supplierState == "completed" },
                "rejected" to own.count { it.supplierState == "rejected" },
                "waiting_for_acceptance" to own.count { it.supplierState == "waiting_for_acceptance" },
                "preparing" to own.count { it.supplierState == "preparing" },
                "prepared" to own.count { it.supplierState == "prepared" },
            )
        }
        return result
    }

    private fun requireState(order: Order, action: String, vararg allowed: String) {
        if (order.supplierState !in allowed) {
            throw HttpError(422, "Order #${order.uiId} can't be $action: it is ${order.supplierState}", "base")
        }
    }

    @Synchronized
    fun accept(account: Account, orderId: Long?, preparationTime: Int?): Map<String, Any?> {
        val order = orderOf(account, orderId)
        requireState(order, "accepted", "waiting_for_acceptance")
        if (preparationTime == null || preparationTime <= 0) {
            throw HttpError(422, "Preparation time must be greater than 0", "base")
        }
        val now = Instant.now()
        order.supplierState = "preparing"
        order.preparationTime = preparationTime
        order.acceptedAt = now
        order.startPreparingAt = maxOf(now, order.startPreparingAt ?: now)
        order.prepareUntil = now.plusSeconds(preparationTime * 60L)
        assignCourier(order)
        if (order.courierState == "waiting_for_acceptance" || order.courierState == "waiting_for_supplier") {
            order.courierState = "on_the_way_to_supplier"
            order.courierEstimatedArrival = order.prepareUntil
        }
        return changed(order)
    }

    @Synchronized
    fun prepared(account: Account, orderId: Long?): Map<String, Any?> {
        val order = orderOf(account, orderId)
        requireState(order, "marked prepared", "preparing")
        val now = Instant.now()
        order.supplierState = "prepared"
        order.preparedAt = now
        order.pickUpOrderUntil = maxOf(now, order.courierEstimatedArrival ?: now).plusSeconds(10 * 60L)
        return changed(order)
    }

    @Synchronized
    fun gaveToCourier(account: Account, orderId: Long?): Map<String, Any?> {
        val order = orderOf(account, orderId)
        requireState(order, "given to the courier", "prepared")
        val now = Instant.now()
        assignCourier(order)
        order.supplierState = "completed"
        order.gaveToCourierAt = now
        order.completedAt = now
        order.courierState = "order_picked_up"
        return changed(order)
    }

    @Synchronized
    fun reject(account: Account, orderId: Long?, reason: String?, comment: String?): Map<String, Any?> {
        val order = orderOf(account, orderId)
        requireState(order, "rejected", "waiting_for_acceptance", "preparing")
        if (reason.isNullOrBlank()) throw HttpError(422, "Rejection reason is required", "base")
        order.supplierState = "rejected"
        order.rejectedAt = Instant.now()
        order.rejectionReason = reason
        order.rejectionComment = comment
        return changed(order)
    }

    /** One entry of ordered_items_attributes (Rails nested attributes). */
    class ItemAttributes(
        val id: Long?,
        val variationId: Long?,
        val amount: Int?,
        val price: Double?,
        val destroy: Boolean,
        val modifiers: List<ModifierAttributes>,
    )

    class ModifierAttributes(
        val id: Long?,
        val modifierId: Long?,
        val amount: Int?,
        val price: Double?,
        val destroy: Boolean,
    )

    /**
     * PUT partner/orders/{id}: entries with an id change (or, with _destroy, remove) that ordered
     * item; entries without an id add a new item of variation_id. Items not named stay. With the
     * "equal_or_reduced" price policy the new items total may not exceed initial_items_price.
     */
    @Synchronized
    fun updateOrder(account: Account, orderId: Long, attributes: List<ItemAttributes>): Map<String, Any?> {
        val order = orderOf(account, orderId)
        requireState(order, "changed", "waiting_for_acceptance", "preparing", "prepared")
        val result = order.items.map { it.copy() }.toMutableList()
        for (entry in attributes) {
            if (entry.id != null) {
                val existing = result.firstOrNull { it.id == entry.id }
                    ?: throw HttpError(422, "Ordered item ${entry.id} is not in this order", "base")
                if (entry.destroy) {
                    result.remove(existing)
                    continue
                }
                if (entry.variationId != null && entry.variationId > 0 && entry.variationId != existing.variationId) {
                    val variation = variationOf(order, entry.variationId)
                    existing.variationId = variation.id
                    existing.itemId = variation.itemId
                }
                entry.amount?.let { existing.amount = it }
                entry.price?.let { existing.price = it }
                applyModifiers(order, existing, entry.modifiers)
            } else if (!entry.destroy) {
                val variation = variationOf(order, entry.variationId)
                val item = OrderedItem(
                    id = newId("ordered_item", 8001),
                    itemId = variation.itemId,
                    variationId = variation.id,
                    amount = entry.amount ?: 1,
                    price = entry.price ?: variation.price,
                )
                applyModifiers(order, item, entry.modifiers)
                result.add(item)
            }
        }
        if (result.isEmpty()) throw HttpError(422, "An order must keep at least one item", "base")
        if (result.any { it.amount <= 0 || it.price < 0 || it.modifiers.any { m -> m.amount <= 0 || m.price < 0 } }) {
            throw HttpError(422, "Amounts must be positive and prices not negative", "base")
        }
        val total = result.sumOf { it.total() }
        if (order.priceUpdatePolicy == "equal_or_reduced" && total > order.initialItemsPrice + 0.001) {
            throw HttpError(422, "The new price can't be higher than the initial price", "price")
        }
        order.items = result
        return changed(order)
    }

    private fun variationOf(order: Order, variationId: Long?): Variation {
        val variation = items.values.filter { it.supplierId == order.supplierId }
            .flatMap { it.variations }
            .firstOrNull { it.id == variationId }
        return variation ?: throw HttpError(422, "Unknown variation $variationId", "base")
    }

    private fun applyModifiers(order: Order, item: OrderedItem, attributes: List<ModifierAttributes>) {
        for (entry in attributes) {
            if (entry.id != null) {
                val existing = item.modifiers.firstOrNull { it.id == entry.id }
                    ?: throw HttpError(422, "Ordered modifier ${entry.id} is not in this item", "base")
                if (entry.destroy) {
                    item.modifiers.remove(existing)
                } else {
                    entry.amount?.let { existing.amount = it }
                    entry.price?.let { existing.price = it }
                }
            } else if (!entry.destroy) {
                val modifier = entry.modifierId?.let { modifiers[it] }?.takeIf { it.supplierId == order.supplierId }
                    ?: throw HttpError(422, "Unknown modifier ${entry.modifierId}", "base")
                item.modifiers.add(
                    OrderedModifier(newId("ordered_modifier", 9001), modifier.id, entry.amount ?: 1, entry.price ?: modifier.price)
                )
            }
        }
    }

    private fun assignCourier(order: Order) {
        if (order.courier == null && couriers.isNotEmpty()) {
            order.courier = couriers[(order.id % couriers.size).toInt()]
        }
    }

    /** Marks the order changed, tells the cable subscribers and returns its JSON. */
    private fun changed(order: Order): Map<String, Any?> {
        order.touch()
        val json = orderJson(order)
        broadcast(order.supplierId, json)
        return json
    }

    // ---------------------------------------------------------------- test hooks

    /** Adds a waiting order at the supplier (first available items of its menu) and broadcasts it. */
    @Synchronized
    fun addWaitingOrder(supplierId: Long, note: String?): Long {
        val supplier = suppliers[supplierId] ?: error("No supplier $supplierId")
        val available = items.values.filter {
            it.supplierId == supplierId && it.status.get() == Availability.AVAILABLE && it.variations.isNotEmpty()
        }
        require(available.isNotEmpty()) { "Supplier $supplierId has no available items" }
        val order = newOrder(
            supplier, clients[(orders.size) % clients.size], Instant.now(), "card", note, cutleryAmount = 1,
        )
        available.take(2).forEachIndexed { index, item ->
            addItem(order, item, amount = index + 1)
        }
        order.initialItemsPrice = order.itemsTotal()
        orders[order.id] = order
        broadcast(order.supplierId, orderJson(order))
        return order.id
    }

    /**
     * Adds an order at [orderId]'s supplier with a copy of its first item, ordered-item id included,
     * and accepts it (preparing, 15 minutes); broadcast.
     */
    @Synchronized
    fun addPreparingOrderSharingItem(orderId: Long): Long {
        val source = orders[orderId] ?: error("No order $orderId")
        val order = newOrder(suppliers.getValue(source.supplierId), clients[0], Instant.now(), "card", null)
        order.items.add(source.items.first().copy())
        order.initialItemsPrice = order.itemsTotal()
        orders[order.id] = order
        accept(accounts.first { order.supplierId in it.supplierIds }, order.id, 15)
        return order.id
    }

    @Synchronized
    fun schedule(orderId: Long, startPreparingAt: Instant) {
        val order = orders[orderId] ?: error("No order $orderId")
        order.startPreparingAt = startPreparingAt
        order.delayed = true
        changed(order)
    }

    @Synchronized
    fun courierArrived(orderId: Long) {
        val order = orders[orderId] ?: error("No order $orderId")
        assignCourier(order)
        order.courierState = "at_supplier_address"
        order.courierEstimatedArrival = Instant.now()
        changed(order)
    }

    fun newOrder(
        supplier: Supplier,
        client: Client,
        createdAt: Instant,
        paymentType: String,
        note: String?,
        cutleryAmount: Int = 0,
        deliveryPrice: Double = 35.0,
        discount: Double = 0.0,
        policy: String = "equal_or_reduced",
    ): Order {
        val id = newId("order", 7001)
        return Order(
            id = id,
            uiId = "${supplier.uiPrefix}-${id % 10000}",
            supplierId = supplier.id,
            client = client,
            paymentType = paymentType,
            note = note,
            cutleryAmount = cutleryAmount,
            cutleryPrice = supplier.cutleryPrice,
            deliveryPrice = deliveryPrice,
            discount = discount,
            priceUpdatePolicy = policy,
            createdAt = createdAt,
        )
    }

    fun addItem(
        order: Order,
        item: MenuItem,
        variation: Int = 0,
        amount: Int = 1,
        modifiers: List<Pair<Modifier, Int>> = emptyList(),
        promotion: Promotion? = null,
    ) {
        val chosen = item.variations[variation]
        order.items.add(
            OrderedItem(
                id = newId("ordered_item", 8001),
                itemId = item.id,
                variationId = chosen.id,
                amount = amount,
                price = chosen.price,
                modifiers = modifiers.map { (modifier, count) ->
                    OrderedModifier(newId("ordered_modifier", 9001), modifier.id, count, modifier.price)
                }.toMutableList(),
                promotion = promotion,
            )
        )
    }

    // ---------------------------------------------------------------- cable

    @Synchronized
    fun cableOpened(connection: CableConnection) {
        cable.add(connection)
    }

    @Synchronized
    fun cableClosed(connection: CableConnection) {
        cable.remove(connection)
    }

    @Synchronized
    fun subscribedConnections(): Int = cable.count { it.identifiers.isNotEmpty() }

    /** Closes every open cable socket (the server going away). */
    fun closeCable() {
        synchronized(this) { cable.toList() }.forEach { it.close() }
    }

    private fun broadcast(supplierId: Long, order: Map<String, Any?>) {
        for (connection in cable) {
            if (supplierId in account(connection.email).supplierIds) {
                connection.broadcast(order)
            }
        }
    }

    // ---------------------------------------------------------------- JSON

    fun countryJson(country: Country) = obj("id" to country.id, "title" to country.title, "code" to country.code)

    fun rolesJson(roles: List<Role>) = roles.map { obj("id" to it.id, "name" to it.name) }

    fun partnerJson(account: Account) = obj(
        "id" to account.partnerId,
        "roles" to rolesJson(account.roles),
        "first_name" to account.firstName,
        "phone" to account.phone,
        "email" to account.email,
        "country" to countryJson(account.country),
    )

    fun dayJson(day: Day?) = day?.let {
        obj("active" to it.active, "periods" to it.periods.map { p -> obj("from" to p.from, "to" to p.to) })
    }

    fun supplierJson(supplier: Supplier) = obj(
        "id" to supplier.id,
        "custom_ui" to supplier.customUi,
        "title" to supplier.title,
        "description" to supplier.description,
        "status" to supplier.status,
        "country" to countryJson(supplier.country),
        "latitude" to supplier.latitude,
        "longitude" to supplier.longitude,
        "address" to supplier.address,
        "closed_until" to supplier.closedUntil.iso(),
        "statistics" to obj("average_cooking_time" to supplier.averageCookingTime),
        "schedule" to WEEK.associateWith { dayJson(supplier.schedule[it]) },
        "manager_id" to supplier.managerId,
        "fetch_items_immediately" to supplier.fetchItemsImmediately,
        "cutlery_price" to supplier.cutleryPrice,
        "roles" to rolesJson(supplier.roles),
        "schedule_state" to scheduleState(supplier),
        "type" to supplier.type,
    )

    fun multiLocationJson(supplier: Supplier) = obj(
        "id" to supplier.id,
        "title" to supplier.title,
        "description" to supplier.description,
        "address" to supplier.address,
        "status" to supplier.status,
        "schedule_state" to scheduleState(supplier),
        "custom_ui" to supplier.customUi,
        "fetch_items_immediately" to supplier.fetchItemsImmediately,
        "statistics" to obj("average_cooking_time" to supplier.averageCookingTime),
        "cutlery_price" to supplier.cutleryPrice,
        "today_schedule" to dayJson(supplier.schedule[dayName(LocalDate.now().dayOfWeek)]),
    )

    fun imagesJson(name: String) = obj(
        "200x200" to "${baseUrl}images/${name}_200x200.png",
        "600x600" to "${baseUrl}images/${name}_600x600.png",
    )

    fun unitsJson(units: List<Measure>) = units.map { obj("unit_type" to it.type, "value" to it.value) }

    fun variationJson(variation: Variation, status: String) = obj(
        "id" to variation.id,
        "item_id" to variation.itemId,
        "title" to variation.title,
        "currency_code" to CURRENCY,
        "price" to variation.price,
        "status" to status,
        "alcohol" to variation.alcohol,
        "units" to unitsJson(variation.units),
    )

    fun hasAvailableModifiers(item: MenuItem): Boolean = item.schemes.any { scheme ->
        val group = modifierGroups[scheme.groupId]
        group != null && group.status.get() == Availability.AVAILABLE &&
            group.modifierIds.any { modifiers[it]?.status?.get() == Availability.AVAILABLE }
    }

    fun itemJson(item: MenuItem): Map<String, Any?> {
        val status = item.status.get()
        return obj(
            "id" to item.id,
            "title" to item.title,
            "status" to status,
            "images" to imagesJson("item_${item.id}"),
            "description" to item.description,
            "category_id" to item.categoryId,
            "has_available_modifiers" to hasAvailableModifiers(item),
            "variations" to item.variations.map { variationJson(it, status) },
        )
    }

    fun categoryJson(category: Category, withItems: Boolean): Map<String, Any?> {
        val own = items.values.filter { it.categoryId == category.id }
        return obj(
            "id" to category.id,
            "title" to category.title,
            "status" to category.status.get(),
            "available_items_count" to own.count { it.status.get() == Availability.AVAILABLE },
            "published_items_count" to own.count { it.status.get() != Availability.DRAFT },
            "items" to if (withItems) own.map { itemJson(it) } else null,
            "position" to category.position,
        )
    }

    fun modifierJson(modifier: Modifier) = obj(
        "id" to modifier.id,
        "title" to modifier.title,
        "status" to modifier.status.get(),
        "price" to modifier.price,
        "currency_code" to CURRENCY,
        "units" to unitsJson(modifier.units),
    )

    fun modifierGroupJson(group: ModifierGroup) = obj(
        "id" to group.id,
        "title" to group.title,
        "status" to group.status.get(),
        "modifiers" to group.modifierIds.mapNotNull { modifiers[it] }.map { modifierJson(it) },
    )

    fun schemeJson(scheme: Scheme) = obj(
        "id" to scheme.id,
        "min_amount" to scheme.minAmount,
        "max_amount" to scheme.maxAmount,
        "max_amount_per_modifier" to scheme.maxAmountPerModifier,
        "use_min_amount" to scheme.useMinAmount,
        "use_max_amount" to scheme.useMaxAmount,
        "modifier_group" to modifierGroupJson(modifierGroups.getValue(scheme.groupId)),
    )

    private fun orderedItemJson(order: Order, ordered: OrderedItem): Map<String, Any?> {
        val item = items.getValue(ordered.itemId)
        val variation = item.variations.first { it.id == ordered.variationId }
        val category = categories[item.categoryId]
        return obj(
            "id" to ordered.id,
            "order_id" to order.id,
            "variation" to variationJson(variation, item.status.get()) + ("price" to ordered.price),
            "amount" to ordered.amount,
            "price" to ordered.price,
            "currency_code" to CURRENCY,
            "ordered_item_options" to emptyList<Any>(),
            "ordered_modifiers" to ordered.modifiers.map { om ->
                obj(
                    "id" to om.id,
                    "amount" to om.amount,
                    "currency_code" to CURRENCY,
                    "price" to om.price,
                    "modifier" to modifierJson(modifiers.getValue(om.modifierId)),
                )
            },
            "promotion" to ordered.promotion?.let {
                obj("type" to it.type, "discounted_amount" to it.discountedAmount)
            },
            "category" to category?.let { categoryJson(it, withItems = false) },
            "item_images" to imagesJson("item_${item.id}"),
        )
    }

    fun orderJson(order: Order): Map<String, Any?> {
        val supplier = suppliers.getValue(order.supplierId)
        val courier = order.courier
        return obj(
            "id" to order.id,
            "ui_id" to order.uiId,
            "courier" to courier?.let {
                obj(
                    "id" to it.id,
                    "first_name" to it.firstName,
                    "last_name" to it.lastName,
                    "phone" to it.phone,
                    "photos" to obj("100x100" to "${baseUrl}images/courier_${it.id}_100x100.png"),
                )
            },
            "user" to order.client.let {
                obj(
                    "id" to it.id,
                    "phone" to it.phone,
                    "email" to it.email,
                    "first_name" to it.firstName,
                    "last_name" to it.lastName,
                    "address" to it.address,
                    "longitude" to it.longitude,
                    "latitude" to it.latitude,
                )
            },
            "supplier" to supplierJson(supplier),
            "currency_code" to CURRENCY,
            "price" to round2(order.price()),
            "delivery_price" to order.deliveryPrice,
            "discount" to order.discount,
            "paid_by_bonuses" to 0.0,
            "cutlery_price" to order.cutleryPrice,
            "cutlery_amount" to order.cutleryAmount,
            "user_state" to userState(order),
            "supplier_state" to order.supplierState,
            "courier_state" to order.courierState,
            "created_at" to order.createdAt.iso(),
            "updated_at" to order.updatedAt.iso(),
            "preparation_time" to order.preparationTime,
            "supplier_state_timestamps" to obj(
                "accepted_by_supplier_at" to order.acceptedAt.iso(),
                "completed_by_supplier_at" to order.completedAt.iso(),
                "prepared_at" to order.preparedAt.iso(),
                "supplier_gave_order_to_courier_at" to order.gaveToCourierAt.iso(),
                "rejected_by_supplier_at" to order.rejectedAt.iso(),
            ),
            "ordered_items" to order.items.map { orderedItemJson(order, it) },
            "note" to order.note,
            "payment_type" to order.paymentType,
            "rejection_reason" to order.rejectionReason,
            "rejection_comment" to order.rejectionComment,
            "delivery_payer" to "user",
            "supplier_estimated_courier_arrival" to order.courierEstimatedArrival.iso(),
            "prepare_until" to order.prepareUntil.iso(),
            "initial_items_price" to round2(order.initialItemsPrice),
            "pick_up_order_until" to order.pickUpOrderUntil.iso(),
            "start_preparing_at" to order.startPreparingAt.iso(),
            "delayed" to order.delayed,
            "price_update_policy" to order.priceUpdatePolicy,
        )
    }

    private fun userState(order: Order): String = when (order.supplierState) {
        "completed" -> if (order.courierState == "delivery_confirmed") "delivered" else "delivering"
        "rejected" -> "rejected"
        else -> "confirmed"
    }

    companion object {
        const val CURRENCY = "UAH"
        const val DEFAULT_PER_PAGE = 25
        const val MAX_PER_PAGE = 100

        private val HH_MM = DateTimeFormatter.ofPattern("HH:mm")

        val WEEK = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

        fun dayName(day: DayOfWeek): String = day.getDisplayName(TextStyle.FULL, Locale.US).lowercase(Locale.US)

        /** "9:00", "09:00" and "09:00:00" are read; anything else is null. */
        fun parseTime(text: String): LocalTime? = try {
            LocalTime.parse(text.padStart(5, '0'))
        } catch (e: Exception) {
            null
        }

        fun round2(value: Double): Double = Math.round(value * 100.0) / 100.0

        /** ISO-8601 in UTC with millisecond precision, as the app's DateAdapter reads it. */
        fun Instant?.iso(): String? = this?.truncatedTo(ChronoUnit.MILLIS)?.toString()

        fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
    }
}
