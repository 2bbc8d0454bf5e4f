/*
 * Holds a modifier group as read from JSON and converts it to the domain ModifierGroup, with title
 * and status defaulting to empty strings.
 */
package ua.obdavo.app.partner.data.models

import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ModifierGroupGson(
  @Json(name = "id")
  val id: Long,
  @Json(name = "title")
  val title: String = "",
  @Json(name = "status")
  val status: String = "",
  @Json(name = "modifiers")
  val modifiers: List<ModifierGson>? = null
) {
  fun toDomain(): ModifierGroup {
    return ModifierGroup(
      id,
      title,
      ItemAvailability.fromValue(status),
      modifiers?.map { modifierGson -> modifierGson.toDomain() } ?: emptyList()
    )
  }
}
