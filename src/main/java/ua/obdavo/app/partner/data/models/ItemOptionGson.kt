/*
 * Describes an item option decoded from JSON, with currency_code mapped to currency. id and units
 * have no default, so they must be present. price, alcohol, active and title fall back to 0.0,
 * false, false and an empty string.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ItemOptionGson(
        @Json(name = "id")
        val id: Long,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "currency_code")
        val currency: String? = null,
        @Json(name = "price")
        val price: Double = 0.0,
        @Json(name = "alcohol")
        val alcohol: Boolean = false,
        @Json(name = "units")
        val units: List<VariationUnitsGson>,
        @Json(name = "status")
        val status: String? = null,
        @Json(name = "active")
        val active: Boolean = false
)
