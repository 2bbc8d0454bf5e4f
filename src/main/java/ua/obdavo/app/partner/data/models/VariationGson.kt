/*
 * Holds one product variation as decoded from JSON and converts it into the domain Variation. The
 * conversion combines the price with a resolved currency and converts each nested unit.
 */
package ua.obdavo.app.partner.data.models

import com.selronix.model.CurrencyAmount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selronix.model.CurrencyCode
import ua.obdavo.app.partner.domain.models.Variation
import ua.obdavo.app.partner.domain.models.VariationUnits

/**
 * Only id and units lack defaults, so decoding fails without them. Every other key may be absent.
 */
@JsonClass(generateAdapter = true)
class VariationGson(
    @Json(name = "id") val id: Long,
    @Json(name = "item_id") val itemId: Long? = null,
    @Json(name = "title") val title: String = "",
    @Json(name = "currency_code") val currency: String? = null,
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "status") val status: String = "",
    @Json(name = "alcohol") val alcohol: Boolean = false,
    @Json(name = "units") val units: List<VariationUnitsGson>,
) {

    fun toVariation(): Variation {
        // Unknown or missing currency codes fall back to UAH.
        val currencyCode = CurrencyCode.fromCode(currency, CurrencyCode.UAH)
        // Arguments are passed by position, so they must follow the Variation constructor's order.
        // Units keep their list order.
        return Variation(
            id,
            itemId,
            title,
            CurrencyAmount.of(price, currencyCode),
            status,
            alcohol,
            units.map { it.toVariationUnits() },
        )
    }
}
