package app.partner.usecases

import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * Gives the cached supplier's schedule as it changes; also exposes supplierRepository.
 */
class SupplierUseCase(val supplierRepository: SupplierRepository) {
    operator fun invoke(): Flow<Schedule?> = GetScheduleFlowUseCase(supplierRepository.observeSupplier())
}
