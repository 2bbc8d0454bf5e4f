/*
 * Immutable value that Moshi maps to a JSON object with required command and identifier strings
 * and an optional data string.
 */
package com.obdavo.scarletx.cable.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CableCommand(
    @Json(name = "command") val command: String,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "data") val data: String? = null,
)
