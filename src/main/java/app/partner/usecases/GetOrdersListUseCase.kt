/*
 * Hands the order repository's observed orders straight through, with no filtering or mapping.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Gives the current orders.
 */
class GetOrdersListUseCase(
    private val orderRepository: OrderRepository,
) {
    fun observeOrders() = orderRepository.observeOrders()
}
