/*
 * Fetches the supplier list, then makes one follow-up supplier call and returns that call's
 * result.
 */
package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class ChangeSupplierOpenStatusUseCase(
    private val supplierRepository: SupplierRepository
) {

    suspend operator fun invoke(): Result<Supplier?> {
        // A failed list fetch is returned as is and no follow-up call is made. Both follow-up
        // calls pass null instead of an id.
        return when (val result = supplierRepository.getSuppliers(false)) {
            is Result.Failure -> result
            // The supplier's current state picks which repository call is made
            is Result.Success -> if (u.a.a.a.v0.m.i1.c.a1(result.data)) {
                supplierRepository.getSupplierWithSchedule(null)
            } else {
                supplierRepository.getSupplier(null)
            }
        }
    }
}
