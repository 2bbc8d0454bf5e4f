/*
 * Returns null if the group's own status is excluded, otherwise a copy without any excluded-status
 * modifiers.
 */
package app.orders.model

fun ModifiersGroup.withoutStatuses(statuses: Set<ItemAvailability>): ModifiersGroup? {
    return takeIf { it.status !in statuses }?.copy(
        modifiers = modifiers.filterNot { it.status in statuses }
    )
}
