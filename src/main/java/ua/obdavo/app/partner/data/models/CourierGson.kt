/*
 * Holds courier data decoded from JSON, mapping snake_case keys such as first_name to properties.
 * Every property is nullable and defaults to null, so any subset of keys decodes.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CourierGson(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "first_name")
        val firstName: String? = null,
        @Json(name = "last_name")
        val lastName: String? = null,
        @Json(name = "phone")
        val phone: String? = null,
        @Json(name = "photos")
        val photos: Map<String, String>? = null
)
