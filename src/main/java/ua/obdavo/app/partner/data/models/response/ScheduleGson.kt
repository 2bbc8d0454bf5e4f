/*
 * Holds an optional DayGson entry for each weekday, keyed in JSON by the lowercase day name; any
 * day missing from the JSON stays null through its default.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScheduleGson(
    @Json(name = "monday") val monday: DayGson? = null,
    @Json(name = "tuesday") val tuesday: DayGson? = null,
    @Json(name = "wednesday") val wednesday: DayGson? = null,
    @Json(name = "thursday") val thursday: DayGson? = null,
    @Json(name = "friday") val friday: DayGson? = null,
    @Json(name = "saturday") val saturday: DayGson? = null,
    @Json(name = "sunday") val sunday: DayGson? = null,
)
