/*
 * Holds one menu category: its items, its availability status, and counts of available and
 * published items.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep
import app.orders.model.ItemAvailability

@Keep
data class Category(
    val id: Long,
    val title: String,
    val availableItemsCount: Int,
    val publishedItemsCount: Int,
    val status: ItemAvailability,
    val items: List<Item>
)
