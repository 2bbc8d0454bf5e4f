package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Gives the order events (new order, courier arrived, idle, failed refetch); also exposes the
 * order repository.
 */
class OrderStatusUseCase(
    val orderRepository: OrderRepository
) {
    fun getOrdersEventsFlow() = orderRepository.ordersEventsFlow()
}
