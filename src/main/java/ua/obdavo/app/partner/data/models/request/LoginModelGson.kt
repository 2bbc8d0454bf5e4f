/*
 * Holds the email and password of a login request as two required, non-null strings.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginModelGson(
        @Json(name = "email")
        val email: String,
        @Json(name = "password")
        val password: String
)
