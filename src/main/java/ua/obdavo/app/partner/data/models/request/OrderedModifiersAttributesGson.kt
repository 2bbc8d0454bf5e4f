/*
 * Describes one modifier of an ordered item, with a nullable id and defaults of zero or false for
 * every other field.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderedModifiersAttributesGson(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "modifier_id")
        val modifierId: Long = 0L,
        @Json(name = "amount")
        val amount: Int = 0,
        @Json(name = "price")
        val price: Double = 0.0,
        @Json(name = "_destroy")
        val destroy: Boolean = false
)
