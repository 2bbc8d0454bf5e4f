package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Exposes the order repository to save an edited order (updateOrderItems).
 */
class OrderStatusUseCase2(
    val orderRepository: OrderRepository,
)

/** The name the order edit screen uses for [OrderStatusUseCase2]. */
typealias UpdateOrderAttributesUseCase = OrderStatusUseCase2
