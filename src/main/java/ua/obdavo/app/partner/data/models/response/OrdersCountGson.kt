/*
 * Holds order counts by status, read from snake_case keys. Each count defaults to zero when its
 * key is absent.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersCountGson(
  @Json(name = "completed")
  val completed: Int = 0,
  @Json(name = "rejected")
  val rejected: Int = 0,
  @Json(name = "waiting_for_acceptance")
  val waitingForAcceptance: Int = 0,
  @Json(name = "preparing")
  val preparing: Int = 0,
  @Json(name = "prepared")
  val prepared: Int = 0
)
