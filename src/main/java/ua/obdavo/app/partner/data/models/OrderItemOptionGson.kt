/*
 * Holds one option entry of an ordered item as Moshi decodes it. Only id and item_option must be
 * present; the other three default to 0.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderItemOptionGson(
    @Json(name = "id")
    val id: Long,

    @Json(name = "item_option_id")
    val itemOptionId: Long = 0,

    @Json(name = "ordered_item")
    val orderedItem: Long = 0,

    @Json(name = "amount")
    val amount: Int = 0,

    @Json(name = "item_option")
    val itemOption: ItemOptionGson,

    )
