/*
 * Holds an email and a password, mapped to the JSON keys email and password.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordRequestGson(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
