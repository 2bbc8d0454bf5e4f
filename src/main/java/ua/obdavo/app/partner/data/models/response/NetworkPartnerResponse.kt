/*
 * Holds a partner account parsed from JSON. id and roles must be present, while first_name, phone
 * and email default to null when absent.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.RoleGson

@JsonClass(generateAdapter = true)
data class NetworkPartnerResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "roles") val roles: List<RoleGson>,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null,
)
