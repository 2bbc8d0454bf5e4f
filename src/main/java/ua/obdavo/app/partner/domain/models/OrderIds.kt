package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Simple wrapper object containing only a list of ids of orders
 */
@JsonClass(generateAdapter = true)
@Keep
data class OrderIds(val ids: List<Long>?)
