/*
 * Holds two required strings, privacy_policy and terms_of_service, as read from the JSON.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserResponse(
  @Json(name = "privacy_policy") val privacyPolicy: String,
  @Json(name = "terms_of_service") val termsOfService: String,
)
