package app.orders.model

import ua.obdavo.app.partner.domain.models.Modifier

/**
 * status covers the whole group, separate from each modifier's own status.
 */
data class ModifiersGroup(
    val id: Long,
    val title: String,
    val status: ItemAvailability,
    val modifiers: List<Modifier>,
)

/** The name most callers use for [ModifiersGroup]. */
typealias ModifierGroup = ModifiersGroup
