/*
 * Moshi model for optional chatbot links under the keys viber, telegram and whatsapp; a missing
 * key stays null.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatBotLinksResponse(
    @Json(name = "viber") val viber: String? = null,
    @Json(name = "telegram") val telegram: String? = null,
    @Json(name = "whatsapp") val whatsapp: String? = null
)
