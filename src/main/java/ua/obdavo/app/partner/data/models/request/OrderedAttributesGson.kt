/*
 * Carries the required list of ordered item entries, serialized under ordered_items_attributes.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderedAttributesGson(
        @Json(name = "ordered_items_attributes")
        val items: List<OrderedItemsAttributesGson>
)
