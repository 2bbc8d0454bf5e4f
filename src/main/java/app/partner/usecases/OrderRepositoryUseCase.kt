/*
 * Holds an order repository as a public property and has no other behavior.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

class OrderRepositoryUseCase(val ordersRepository: OrderRepository)
