/*
 * Describes one ordered item with its id, variation, amount, price, a _destroy flag and nested
 * modifiers. Every field except modifiers has a default, so modifiers is the only key that JSON
 * must supply.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderedItemsAttributesGson(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "variation_id")
        val variationId: Long = 0,
        @Json(name = "amount")
        val amount: Int = 0,
        @Json(name = "price")
        val price: Double = 0.0,
        @Json(name = "_destroy")
        val destroy: Boolean = false,
        @Json(name = "ordered_modifiers_attributes")
        val modifiers: List<OrderedModifiersAttributesGson>
)
