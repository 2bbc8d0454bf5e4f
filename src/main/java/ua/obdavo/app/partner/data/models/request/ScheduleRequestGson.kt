/*
 * Wraps a ScheduleGson so that it is written nested under the JSON key schedule.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.response.ScheduleGson

@JsonClass(generateAdapter = true)
data class ScheduleRequestGson(
    @Json(name = "schedule") val schedule: ScheduleGson
)
