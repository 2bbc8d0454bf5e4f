/*
 * Holds a supplier as it arrives in JSON, with every property nullable or defaulted so that any
 * subset of keys can be read, and maps it to the domain Supplier through toSupplier. Nested
 * country, statistics, schedule and role objects are converted to their domain counterparts along
 * the way.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.response.ScheduleGson
import ua.obdavo.app.partner.domain.models.Country
import ua.obdavo.app.partner.domain.models.Role
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.models.SupplierStatistics
import ua.obdavo.app.partner.domain.models.SupplierType
import u.a.a.a.v0.m.i1.c
import java.util.Date

/**
 * customUI is the only non-nullable property and reads as false when custom_ui is absent.
 */
@JsonClass(generateAdapter = true)
class SupplierGson(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "custom_ui")
        val customUI: Boolean = false,
        @Json(name = "title") val title: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "country") val country: CountryGson? = null,
        @Json(name = "latitude") val latitude: Double? = null,
        @Json(name = "longitude") val longitude: Double? = null,
        @Json(name = "address") val address: String? = null,
        @Json(name = "closed_until") val closedUntil: Date? = null,
        @Json(name = "statistics") val statistics: SupplierStatisticsGson? = null,
        @Json(name = "schedule") val schedule: ScheduleGson? = null,
        @Json(name = "manager_id") val managerId: Long? = null,
        @Json(name = "fetch_items_immediately")
        val fetchItemsImmediately: Boolean? = null,
        @Json(name = "cutlery_price") val cutleryPrice: Double? = null,
        @Json(name = "roles") val roles: List<RoleGson>? = null,
        @Json(name = "schedule_state") val scheduleState: String? = null,
        @Json(name = "type") val type: String? = null
) {
    /**
     * Roles become an empty list when absent. Type becomes the first of the first four
     * SupplierType values whose value equals the JSON string, or null when none of those match.
     */
    fun toSupplier(): Supplier = Supplier(
            customUI = customUI,
            id = id,
            title = title,
            description = description,
            status = status,
            country = country?.run {
                // A country without an id gets -1, and a missing title or code becomes an empty
                // string, so these fields are filled even when the JSON omits them.
                Country(
                        id = id ?: -1,
                        title = title.orEmpty(),
                        code = code.orEmpty()
                )
            },
            latitude = latitude,
            longitude = longitude,
            address = address,
            closedUntil = closedUntil,
            statistics = statistics?.run {
                // Only the average cooking time is carried over from the statistics object.
                SupplierStatistics(averageCookingTime = averageCookingTime)
            },
            schedule = schedule?.let {
                // Each of the seven days goes through the same c.l2 call, and a null schedule
                // leaves the domain schedule null.
                Schedule(
                        friday = c.l2(it.friday),
                        monday = c.l2(it.monday),
                        saturday = c.l2(it.saturday),
                        sunday = c.l2(it.sunday),
                        thursday = c.l2(it.thursday),
                        tuesday = c.l2(it.tuesday),
                        wednesday = c.l2(it.wednesday)
                )
            },
            managerId = managerId,
            fetchItemsImmediately = fetchItemsImmediately,
            cutleryPrice = cutleryPrice,
            roles = roles?.map { Role(id = it.id, name = it.name) } ?: listOf(),
            scheduleState = ScheduleState.fromValue(scheduleState),
            type = SupplierType.values().take(4).firstOrNull { it.value == type }
    )
}
