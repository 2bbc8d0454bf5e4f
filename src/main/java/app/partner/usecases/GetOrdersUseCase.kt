package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Subscribes the order updates anew; also exposes the order repository.
 */
class GetOrdersUseCase(
    val orderRepository: OrderRepository,
) {
    suspend operator fun invoke() = orderRepository.resubscribe()
}

/** The name the orders list uses for [GetOrdersUseCase]. */
typealias OrdersRepository = GetOrdersUseCase
