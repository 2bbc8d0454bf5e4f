/*
 * Describes a role with a required numeric id and an optional name.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoleGson(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        val name: String? = null
)
