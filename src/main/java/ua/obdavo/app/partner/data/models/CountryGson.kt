/*
 * A country from the API; an omitted id defaults to -1, while title and code default to null.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryGson(
        @Json(name = "id") val id: Int? = -1,
        @Json(name = "title") val title: String? = null,
        @Json(name = "code") val code: String? = null
)
