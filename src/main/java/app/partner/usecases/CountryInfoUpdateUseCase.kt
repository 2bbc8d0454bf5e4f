/*
 * Fetches the supplier without forcing a refresh and, when that succeeds, also asks the startup
 * repository for that supplier's country info.
 */
package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.StartupRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class CountryInfoUpdateUseCase(
    private val startupRepository: StartupRepository,
    private val supplierRepository: SupplierRepository
) {
    suspend fun updateCountryInfo(): Result<Supplier?> {
        val result = supplierRepository.getSuppliers(forceRefresh = false)
        if (result is Result.Success) {
            // Skipped when the supplier, its country or its code is null. The lookup's return
            // value is discarded.
            result.value?.country?.code?.let { startupRepository.getCountryInfo(it) }
        }
        return result
    }
}
