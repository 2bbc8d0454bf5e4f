// Stand-in for the partner backend (the app's real server can't be reached from here): the
// in-memory records that the stand-in's endpoints read and change. Test scope only.
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

internal class Country(val id: Long, val title: String, val code: String)

internal class Role(val id: Long, val name: String)

internal class Account(
    val partnerId: Long,
    val email: String,
    val password: String,
    val firstName: String,
    val phone: String,
    val roles: List<Role>,
    var supplierIds: List<Long>,
    val country: Country,
) {
    val isMultiLocation: Boolean get() = supplierIds.size > 1

    /** Push tokens registered through partner/devices, oldest first. */
    val pushTokens = mutableListOf<String>()
}

internal class Period(val from: String, val to: String)

internal class Day(val active: Boolean, val periods: List<Period>)

internal class Supplier(
    val id: Long,
    val title: String,
    val description: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val type: String,
    var customUi: Boolean,
    val fetchItemsImmediately: Boolean,
    val cutleryPrice: Double,
    val averageCookingTime: Int,
    val status: String,
    val country: Country,
    val managerId: Long,
    val roles: List<Role>,
    val uiPrefix: String,
) {
    /** Week days by their JSON name ("monday" … "sunday"). */
    val schedule = linkedMapOf<String, Day>()
    var closedUntil: Instant? = null
}

/**
 * A status that the partner sets on a category, item, modifier group or modifier.
 * "unavailable_till_tomorrow" ends at the next local midnight and then reads as "available".
 */
internal class Availability(initial: String) {
    private var value: String = initial
    private var until: Instant? = if (initial == UNAVAILABLE_TILL_TOMORROW) nextMidnight() else null

    fun get(now: Instant = Instant.now()): String {
        val end = until
        if (value == UNAVAILABLE_TILL_TOMORROW && end != null && !now.isBefore(end)) {
            value = AVAILABLE
            until = null
        }
        return value
    }

    fun set(status: String) {
        value = status
        until = if (status == UNAVAILABLE_TILL_TOMORROW) nextMidnight() else null
    }

    companion object {
        const val AVAILABLE = "available"
        const val UNAVAILABLE = "unavailable"
        const val UNAVAILABLE_TILL_TOMORROW = "unavailable_till_tomorrow"
        const val DRAFT = "draft"

        /** The statuses a partner may set through the PUT endpoints. */
        val SETTABLE = setOf(AVAILABLE, UNAVAILABLE, UNAVAILABLE_TILL_TOMORROW)

        fun nextMidnight(): Instant =
            LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
    }
}

internal class Measure(val type: String, val value: Double)

internal class Category(
    val id: Long,
    val supplierId: Long,
    val title: String,
    var position: Int,
    status: String,
) {
    val status = Availability(status)
}

internal class Variation(
    val id: Long,
    val itemId: Long,
    val title: String,
    val price: Double,
    val units: List<Measure>,
    val alcohol: Boolean = false,
)

internal class Scheme(
    val id: Long,
    val groupId: Long,
    val minAmount: Int,
    val maxAmount: Int,
    val maxAmountPerModifier: Int,
    val useMinAmount: Boolean,
    val useMaxAmount: Boolean,
)

internal class MenuItem(
    val id: Long,
    val supplierId: Long,
    val categoryId: Long,
    val title: String,
    val description: String,
    status: String,
) {
    val status = Availability(status)
    val variations = mutableListOf<Variation>()
    val schemes = mutableListOf<Scheme>()
}

internal class ModifierGroup(
    val id: Long,
    val supplierId: Long,
    val title: String,
    status: String,
) {
    val status = Availability(status)
    val modifierIds = mutableListOf<Long>()
}

internal class Modifier(
    val id: Long,
    val groupId: Long,
    val supplierId: Long,
    val title: String,
    val price: Double,
    val units: List<Measure>,
    status: String,
) {
    val status = Availability(status)
}

internal class Courier(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val phone: String,
)

internal class Client(
    val id: Long,
    val phone: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val address: String,
    val latitude: String,
    val longitude: String,
)

internal class Promotion(val type: String, val discountedAmount: Double)

internal class OrderedModifier(
    val id: Long,
    val modifierId: Long,
    var amount: Int,
    var price: Double,
)

internal class OrderedItem(
    val id: Long,
    var itemId: Long,
    var variationId: Long,
    var amount: Int,
    var price: Double,
    val modifiers: MutableList<OrderedModifier> = mutableListOf(),
    val promotion: Promotion? = null,
) {
    fun total(): Double = price * amount + modifiers.sumOf { it.price * it.amount }

    fun copy(): OrderedItem = OrderedItem(
        id, itemId, variationId, amount, price,
        modifiers.map { OrderedModifier(it.id, it.modifierId, it.amount, it.price) }.toMutableList(),
        promotion,
    )
}

internal class Order(
    val id: Long,
    val uiId: String,
    val supplierId: Long,
    val client: Client,
    val paymentType: String,
    val note: String?,
    val cutleryAmount: Int,
    val cutleryPrice: Double,
    val deliveryPrice: Double,
    val discount: Double,
    val priceUpdatePolicy: String,
    val createdAt: Instant,
) {
    var items: MutableList<OrderedItem> = mutableListOf()
    var initialItemsPrice: Double = 0.0
    var supplierState: String = "waiting_for_acceptance"
    var courier: Courier? = null
    var courierState: String = "waiting_for_acceptance"
    var updatedAt: Instant = createdAt
    var preparationTime: Int? = null
    var acceptedAt: Instant? = null
    var prepareUntil: Instant? = null
    var preparedAt: Instant? = null
    var gaveToCourierAt: Instant? = null
    var completedAt: Instant? = null
    var rejectedAt: Instant? = null
    var rejectionReason: String? = null
    var rejectionComment: String? = null
    var courierEstimatedArrival: Instant? = null
    var pickUpOrderUntil: Instant? = null
    /** When preparation starts: on accept, or at the scheduled time when that is later. */
    var startPreparingAt: Instant? = null
    /** A scheduled ("delayed") order, whose preparation should start at [startPreparingAt]. */
    var delayed: Boolean = false

    fun itemsTotal(): Double = items.sumOf { it.total() }

    fun price(): Double = itemsTotal() + cutleryPrice * cutleryAmount + deliveryPrice - discount

    /** Moves updated_at forward, always past the previous value (the app keeps the newer copy). */
    fun touch(now: Instant = Instant.now()) {
        val millis = maxOf(now.toEpochMilli(), updatedAt.toEpochMilli() + 1)
        updatedAt = Instant.ofEpochMilli(millis)
    }
}
