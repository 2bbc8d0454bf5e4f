/*
 * Value that Moshi maps to a JSON object whose fields are all optional; @JsonString makes message
 * hold its JSON value as raw JSON text.
 */
package com.obdavo.scarletx.cable.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.adapters.JsonString

@JsonClass(generateAdapter = true)
data class CableMessage(
    @Json(name = "identifier") val identifier: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "message") @JsonString val message: String? = null,
)
