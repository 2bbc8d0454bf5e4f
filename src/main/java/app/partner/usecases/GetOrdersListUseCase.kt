package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Holds only the order repository and declares no operations.
 */
class GetOrdersListUseCase(
    private val orderRepository: OrderRepository,
)
