package app.partner.usecases

import ua.obdavo.app.partner.domain.models.Order

/**
 * The support chat tags of an order: its ids and those of its supplier and user, when present.
 */
class UnusedUseCase {
    operator fun invoke(order: Order): List<String> = listOfNotNull(
        "order_uid_" + order.orderId,
        "order_id_" + order.id,
        order.supplier?.id?.let { "supplier_id_$it" },
        order.user?.id?.let { "user_id_$it" }
    )
}

/** The name the order detail screen uses for [UnusedUseCase]. */
typealias GetOrderDetailsTagsUseCase = UnusedUseCase
