/*
 * Records which item and which of its modifiers are picked for an order, so it can be cached as
 * JSON.
 */
package ua.obdavo.app.partner.domain.caches

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderPickModel(
    val orderId: Long,
    val itemId: Long,
    val isProductSelected: Boolean,
    val selectedModifiersIds: Set<Long>
)
