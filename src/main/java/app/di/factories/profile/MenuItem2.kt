package app.di.factories.profile

import app.orders.model.ItemAvailability

/**
 * availableCount and totalCount are stored as given; nothing here derives them from subItems.
 */
data class MenuItem(
val id: Long,
val title: String,
val status: ItemAvailability,
val isExpanded: Boolean,
val availableCount: Int,
val totalCount: Int,
val subItems: List<SubMenuItem>,
)

/** The name the list view models use for [MenuItem]. */
typealias MenuItem2 = MenuItem
