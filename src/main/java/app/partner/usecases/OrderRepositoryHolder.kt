/*
 * Wraps an order repository and exposes it as a public property.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

class OrderRepositoryHolder(val ordersRepository: OrderRepository)
