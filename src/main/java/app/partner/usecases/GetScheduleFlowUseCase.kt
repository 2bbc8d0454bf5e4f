/*
 * Implements Flow directly by collecting the supplier flow and emitting each supplier's schedule,
 * or null when the supplier itself is null.
 */
package app.partner.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.Supplier

class GetScheduleFlowUseCase(
    private val supplierFlow: Flow<Supplier?>
) : Flow<Schedule?> {

    override suspend fun collect(collector: FlowCollector<Schedule?>) {
        // Emits once per supplier value and filters nothing, so equal schedules repeat.
        supplierFlow.collect { supplier -> collector.emit(supplier?.schedule) }
    }
}
