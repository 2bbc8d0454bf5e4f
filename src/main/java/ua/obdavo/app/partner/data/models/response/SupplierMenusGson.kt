/*
 * Carries a supplier's id and its counts of available and unavailable items and modifiers; the id
 * is required in JSON, while each count falls back to 0 when absent.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupplierMenusGson(

    @Json(name = "id")
    val supplierId: Long,

    @Json(name = "available_items_count")
    val availableItemsCount: Int = 0,

    @Json(name = "unavailable_items_count")
    val unavailableItemsCount: Int = 0,

    @Json(name = "available_modifiers_count")
    val availableModifiersCount: Int = 0,

    @Json(name = "unavailable_modifiers_count")
    val unavailableModifiersCount: Int = 0

)
