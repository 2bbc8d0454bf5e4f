/*
 * Pairs optional user and courier policy responses, each defaulting to null when absent.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PolicyLinksResponse(
    @Json(name = "user")
    val user: UserResponse? = null,
    @Json(name = "courier")
    val courier: CourierResponse? = null
)
