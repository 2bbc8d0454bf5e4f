/*
 * Maps an item JSON object to properties and converts it into the domain Item. id and images have
 * no default and must be present. The other properties fall back to an empty string or null.
 */
package ua.obdavo.app.partner.data.models

import app.orders.model.ItemAvailability
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.domain.models.Item
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

@JsonClass(generateAdapter = true)
class ItemGson(
        @Json(name = "id")
        val id: Long,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "status")
        val status: String = "",
        @Json(name = "images")
        val image: MultipleScaleImage,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "category_id")
        val categoryId: Long? = null,
        @Json(name = "has_available_modifiers")
        val hasAvailableModifiers: Boolean? = null,
        @Json(name = "variations")
        val variations: List<VariationGson>? = null
) {
    fun toItem(): Item {
        val availability = ItemAvailability.fromValue(status)
        // A null hasAvailableModifiers becomes false and null variations become an empty list, so
        // Item never receives null for either.
        val hasAvailableModificators = hasAvailableModifiers ?: false
        val itemVariations = variations?.map { it.toVariation() } ?: emptyList()
        return Item(id, title, availability, categoryId, image, hasAvailableModificators, description, itemVariations)
    }
}
