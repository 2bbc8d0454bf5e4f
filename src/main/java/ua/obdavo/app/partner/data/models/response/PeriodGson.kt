/*
 * Holds an optional from and to pair of strings, each defaulting to null.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PeriodGson(
  @Json(name = "from")
  val from: String? = null,
  @Json(name = "to")
  val to: String? = null
)
