package app.partner.usecases

import com.core.result.Result
import com.core.result.Result.Failure
import com.core.result.Result.Success
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class GetScheduleUseCase(
    private val supplierRepository: SupplierRepository,
) {
    // Without a valid supplier id the schedule is read from the supplier returned by getSuppliers(true)
    suspend operator fun invoke(supplierId: Long?): Result<Schedule?> = when (val result = when {
        // Only a positive id is looked up directly; null, zero and negative ids all take the
        // getSuppliers(true) path.
        supplierId == null || supplierId <= 0 -> supplierRepository.getSuppliers(true)
        else -> supplierRepository.getSupplierById(id = supplierId)
    }) {
        is Failure -> result
        is Result.Success -> Success(result.value?.schedule)
    }
}
