/*
 * Holds a modifier as read from JSON and converts it to the domain Modifier. The raw price and
 * currency code become a CurrencyAmount, and each unit entry becomes its domain form.
 */
package ua.obdavo.app.partner.data.models

import com.selronix.model.CurrencyAmount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.models.Modifier
import com.selronix.model.CurrencyCode

@JsonClass(generateAdapter = true)
class ModifierGson(
  @Json(name = "id")
  val id: Long,
  @Json(name = "title")
  val title: String = "",
  @Json(name = "status")
  val status: String? = null,
  @Json(name = "price")
  val price: Double? = null,
  @Json(name = "currency_code")
  val currency: String? = null,
  @Json(name = "units")
  val units: List<VariationUnitsGson>
) {
  fun toDomain(): Modifier {
    // Without a price there is no amount at all, whatever currency_code holds. Otherwise the
    // amount uses the currency resolved from its code, with UAH passed alongside.
    val price = if (price == null) {
      null
    } else {
      CurrencyAmount.of(price,
          CurrencyCode.fromCode(currency, CurrencyCode.UAH))
    }
    val status = ItemAvailability.fromValue(status)
    val units = units.map { t -> t.toVariationUnits() }
    return Modifier(id, title, status, price, units)
  }
}
