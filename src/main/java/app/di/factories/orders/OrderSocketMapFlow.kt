/*
 * Converts each order from the socket into a domain order with toOrder, one output for each input
 * and in the same order.
 */
package app.di.factories.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.domain.models.Order

class OrderSocketMapFlow(
    private val upstream: Flow<OrderGson>
) : Flow<Order> {
    override suspend fun collect(collector: FlowCollector<Order>) {
        upstream.collect { orderGson ->
            collector.emit(orderGson.toOrder())
        }
    }
}
