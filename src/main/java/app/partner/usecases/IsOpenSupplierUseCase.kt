package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class IsOpenSupplierUseCase(
    private val supplierRepository: SupplierRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        // transformLatest cancels a pending wait when a newer supplier arrives.
        val openSupplierFlow = supplierRepository.observeSupplier()
            .transformLatest { supplier ->
                emit(supplier)
                // Re-emit shortly after the closed-until time has passed
                supplier?.closedUntil?.run {
                    if (System.currentTimeMillis() < time) {
                        // Waits 5 s past closedUntil so isOpen is evaluated after the closure
                        // ends. Example: 60 s remaining gives a 65 s wait.
                        delay(time - System.currentTimeMillis() + 5_000)
                        emit(supplier)
                    }
                }
            }
        return openSupplierFlow.map { it?.isOpen() == true }
    }
}
