/*
 * Moshi model holding the optional store links read from the "android" key.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatAppLinksResponse(
    @Json(name = "android") val storeLinks : StoreLinksResponse? = null
)
