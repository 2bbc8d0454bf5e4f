package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Hands an order to the courier; also exposes the order repository.
 */
class OrderQueryUseCase(
    val orderRepository: OrderRepository
) {
    suspend operator fun invoke(orderId: Long) = orderRepository.releaseOrder(orderId)
}
