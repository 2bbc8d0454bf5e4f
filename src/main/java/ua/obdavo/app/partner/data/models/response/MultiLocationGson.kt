/*
 * Holds one location as parsed from JSON. Only id is required, and every other property falls back
 * to its declared default when its key is absent: an empty title, false for customUI, or null.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.SupplierStatisticsGson

@JsonClass(generateAdapter = true)
class MultiLocationGson(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "schedule_state") val scheduleState: String? = null,
    @Json(name = "custom_ui") val customUI: Boolean = false,
    @Json(name = "fetch_items_immediately") val fetchItemsImmediately: Boolean? = null,
    @Json(name = "statistics") val statistics: SupplierStatisticsGson? = null,
    @Json(name = "cutlery_price") val cutleryPrice: Double? = null,
    @Json(name = "today_schedule") val todaySchedule: DayGson? = null,
)
