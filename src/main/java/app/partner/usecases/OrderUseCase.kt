package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

/**
 * Only holds the repository; callers use ordersRepository directly.
 */
class OrderUseCase(val ordersRepository: OrderRepository)
