/*
 * Moshi model of a modifier scheme. id and modifier_group have no defaults, the amounts default to
 * 0 and the use flags to false, and max_amount_per_modifier is a nullable Int defaulting to 0.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.ModifierGroupGson

@JsonClass(generateAdapter = true)
class ModifierSchemeGson(
    @Json(name = "id") val id : Long,
    @Json(name = "min_amount") val minAmount : Int = 0,
    @Json(name = "max_amount") val maxAmount : Int = 0,
    @Json(name = "max_amount_per_modifier") val maxAmountPerModifier : Int ?= 0,
    @Json(name = "use_min_amount") val useMinAmount : Boolean = false,
    @Json(name = "use_max_amount") val useMaxAmount : Boolean = false,
    @Json(name = "modifier_group") val modifierGroup: ModifierGroupGson)
