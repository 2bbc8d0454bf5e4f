/*
 * Wraps the login credentials under the single JSON key v1_supplier.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestGson(
    @Json(name = "v1_supplier") val loginModel: LoginModelGson
)
