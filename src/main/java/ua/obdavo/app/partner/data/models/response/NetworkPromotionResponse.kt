/*
 * Holds one promotion: its type, its discounted amount and, optionally, the ordered item it came
 * from, which defaults to null.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkPromotionResponse(
    @Json(name = "type") val type: String,
    @Json(name = "discounted_amount") val discountedAmount: Double,
    @Json(name = "source_ordered_item_id") val sourceOrderedItemId: Long? = null
)
