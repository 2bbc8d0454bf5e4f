/*
 * A category as received from the API, with defaults filling any field the JSON omits, and a
 * mapping to the domain Category.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.models.Category

@JsonClass(generateAdapter = true)
class CategoryGson(
        @Json(name = "id") val id: Long,
        @Json(name = "title") val title: String = "",
        @Json(name = "status") val status: String = "",
        @Json(name = "available_items_count") val availableItemsCount: Int = 0,
        @Json(name = "published_items_count") val publishedItemsCount: Int = 0,
        @Json(name = "items") val items: List<ItemGson>? = null,
        @Json(name = "position") val position: Int? = null
) {
    /**
     * Drops position, parses status through ItemAvailability.fromValue, and turns missing items
     * into an empty list after converting each one with toItem.
     */
    fun toCategory(): Category = Category(
            id = id,
            title = title,
            availableItemsCount = availableItemsCount,
            publishedItemsCount = publishedItemsCount,
            status = ItemAvailability.fromValue(status),
            items = items?.map { it.toItem() } ?: emptyList()
    )
}
