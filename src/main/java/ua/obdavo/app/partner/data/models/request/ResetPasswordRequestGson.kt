/*
 * Wraps a ResetPasswordModelGson so that it is written nested under the JSON key v1_supplier.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequestGson(
    @Json(name = "v1_supplier") val model: ResetPasswordModelGson
)
