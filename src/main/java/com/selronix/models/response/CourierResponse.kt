/*
 * Wraps one required, non-null string read from the terms_of_service JSON key.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CourierResponse(
    @Json(name = "terms_of_service")
    val termsOfService: String
)
