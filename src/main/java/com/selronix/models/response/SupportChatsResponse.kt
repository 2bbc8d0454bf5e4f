/*
 * Groups optional client and courier ChatBotLinksResponse values, each null when absent from the
 * JSON.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportChatsResponse(
  @Json(name = "client") val client: ChatBotLinksResponse? = null,
  @Json(name = "courier") val courier: ChatBotLinksResponse? = null,
)
