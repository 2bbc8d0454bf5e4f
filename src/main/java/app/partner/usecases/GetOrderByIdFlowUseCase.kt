/*
 * Turns a flow of order lists into a flow of the one order that has a fixed id.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.models.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetOrderByIdFlowUseCase(
    private val flow: Flow<List<Order>>,
    private val orderId: Long
) : Flow<Order?> {

    /**
     * Every collection starts a new collection of the upstream list flow.
     */
    override suspend fun collect(collector: FlowCollector<Order?>) {
        flow.collect(OrderByIdFlowCollector(collector, this))
    }

    private class OrderByIdFlowCollector(
        private val collector: FlowCollector<Order?>,
        private val useCase: GetOrderByIdFlowUseCase
    ) : FlowCollector<List<Order>> {

        override suspend fun emit(value: List<Order>) {
            // find takes the first match. A list without the id emits null instead of being
            // skipped.
            collector.emit(value.find { it.id == useCase.orderId })
        }
    }
}

/** The name the order edit screen uses for [GetOrderByIdFlowUseCase]. */
typealias OrderByIdFlow = GetOrderByIdFlowUseCase
