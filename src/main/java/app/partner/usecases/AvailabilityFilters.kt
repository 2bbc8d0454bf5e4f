package app.partner.usecases

import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.models.Category
import ua.obdavo.app.partner.domain.models.Item

/** A copy of the category without its items whose status is in [statuses]. */
fun Category.applyStatus(statuses: Set<ItemAvailability>): Category =
    copy(items = items.filterNot { it.status in statuses })

/** Null if the item's status is in [statuses], else the item. */
fun Item.filterByAvailability(statuses: Set<ItemAvailability>): Item? =
    takeIf { it.status !in statuses }
