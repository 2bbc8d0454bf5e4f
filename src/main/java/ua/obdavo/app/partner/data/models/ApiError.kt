/*
 * Top-level error body whose required "errors" object holds the message lists.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "errors") val errors: ApiErrorMessage
)
