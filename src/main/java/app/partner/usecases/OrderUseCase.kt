package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Only holds the repository; callers use orderRepository directly.
 */
class OrderUseCase(val orderRepository: OrderRepository)
