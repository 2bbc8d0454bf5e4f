/*
 * One line of an order as Moshi reads it from JSON, with Json annotations mapping snake_case keys
 * to properties. OrderGsonJsonAdapter reads a list of these from "ordered_items".
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.response.NetworkPromotionResponse
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

/**
 * id, variation, orderedItemOptions and orderedModifiers are non-null and have no default, so JSON
 * without them cannot produce an item.
 */
@JsonClass(generateAdapter = true)
class OrderItemGson(
    @Json(name = "id")
    val id: Long,
    @Json(name = "order_id")
    val orderId: Long = 0L,
    @Json(name = "variation")
    val variation: VariationGson,
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "currency_code")
    val currency: String? = null,
    @Json(name = "ordered_item_options")
    val orderedItemOptions: List<OrderItemOptionGson>,
    @Json(name = "ordered_modifiers")
    val orderedModifiers: List<OrderModifierGson>,
    @Json(name = "promotion")
    val promotion: NetworkPromotionResponse? = null,
    @Json(name = "category")
    val category: CategoryGson? = null,
    @Json(name = "item_images")
    val images: MultipleScaleImage?
)
