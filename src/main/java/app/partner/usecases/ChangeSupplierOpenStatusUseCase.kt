package app.partner.usecases

import j0.g.c.c
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class ChangeSupplierOpenStatusUseCase(
    private val supplierRepository: SupplierRepository
) {

    /**
     * Passes null ids; if the supplier load fails, that result is returned and no second call is
     * made.
     */
    suspend operator fun invoke(): c<Supplier> {
        return when (val result = supplierRepository.getSuppliers(false)) {
            is c.b -> result
            // The supplier's current state picks which repository call is made
            is c.c -> if (u.a.a.a.v0.m.i1.c.a1(result.h)) {
                supplierRepository.getSupplierWithSchedule(null)
            } else {
                supplierRepository.getSupplier(null)
            }
        }
    }
}
