/*
 * Moshi model for a single device_id string with a constructor default.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceIdResponseGson(@Json(name = "device_id") val deviceID : String = "")
