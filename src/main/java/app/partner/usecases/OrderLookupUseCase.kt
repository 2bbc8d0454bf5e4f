/*
 * Only holds the order repository, which OrderProviderFunction reads through this public property.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.OrderRepository

class OrderLookupUseCase(
    val orderRepository: OrderRepository
)
