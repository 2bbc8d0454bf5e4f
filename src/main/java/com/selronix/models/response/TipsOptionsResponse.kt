/*
 * Tip settings: min and max amounts, an enabled flag, and a list of default values that is empty
 * when absent.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TipsOptionsResponse(
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int,
    @Json(name = "default_list") val defaultList: List<Int> = emptyList(),
    @Json(name = "enabled") val isTipsAvailable: Boolean,
)
