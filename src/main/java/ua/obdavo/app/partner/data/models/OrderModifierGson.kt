/*
 * Holds one modifier entry of an order as Moshi decodes it. id and modifier are required, while
 * amount, currency_code and price fall back to defaults.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderModifierGson(
    @Json(name = "id")
    val id: Long,

    @Json(name = "amount")
    val amount: Int = 0,

    @Json(name = "currency_code")
    val currencyCode: String? = null,

    @Json(name = "price")
    val price: Double = 0.0,

    @Json(name = "modifier")
    val modifier: ModifierGson,

)
