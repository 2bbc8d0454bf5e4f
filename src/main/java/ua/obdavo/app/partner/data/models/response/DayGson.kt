/*
 * Moshi model of a day: a nullable active flag and a nullable list of periods, both defaulting to
 * null.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DayGson(@Json(name = "active") val isActive: Boolean? = null,
              @Json(name = "periods") val periods: List<PeriodGson>? = null)
