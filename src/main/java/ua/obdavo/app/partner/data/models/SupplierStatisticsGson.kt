/*
 * Holds one nullable Int read from the average_cooking_time JSON key, null when absent.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupplierStatisticsGson(
    @Json(name = "average_cooking_time") val averageCookingTime: Int? = null
)
