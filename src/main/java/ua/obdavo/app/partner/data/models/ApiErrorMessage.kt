/*
 * Holds the optional error message lists of an API error body.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorMessage(
    @Json(name = "messages") val messages: List<String>? = null,
    @Json(name = "base") val base: List<String>? = null,
    @Json(name = "price") val price: List<String>? = null
) {
    /**
     * The first non-null list wins even if it is empty: messages=[] and base=["x"] give [].
     */
    val allMessages: List<String> = (messages ?: base ?: price).orEmpty()
}
