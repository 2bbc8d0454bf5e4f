package app.partner.usecases

import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Rejects an order with a reason; also exposes the order repository.
 */
class OrderAccessUseCase(
    val orderRepository: OrderRepository
) {
    suspend operator fun invoke(orderId: Long, reason: Order.RejectionReason, comment: String) =
        orderRepository.rejectOrder(orderId, reason, comment)
}
