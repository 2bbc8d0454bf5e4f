/*
 * Holds an email and a redirect URL, mapped to the JSON keys email and redirect_url.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordModelGson(
    @Json(name = "email") val email: String,
    @Json(name = "redirect_url") val redirectUrl: String
)
