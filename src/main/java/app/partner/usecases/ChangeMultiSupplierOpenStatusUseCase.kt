/*
 * Loads one supplier by id, picking the repository call from the open flag.
 */
package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class ChangeMultiSupplierOpenStatusUseCase(
    private val supplierRepository: SupplierRepository
) {

    suspend operator fun invoke(supplierId: Long, isOpen: Boolean): Result<Supplier> {
        // True loads the supplier with its schedule and false loads it without; either Result is
        // returned unchanged.
        if (isOpen) {
            return supplierRepository.getSupplierWithSchedule(supplierId)
        } else {
            return supplierRepository.getSupplier(supplierId)
        }
    }
}
