/*
 * Works as a factory function: each invoke builds a new HistoryDataSource over the holder's order
 * repository.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.source.HistoryDataSource

class OrderProviderFunction(
    private val holder: OrderLookupUseCase
) : () -> HistoryDataSource {
    override fun invoke() = HistoryDataSource(holder.orderRepository)
}
