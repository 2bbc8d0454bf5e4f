package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class RefreshSupplierUseCase ( private val supplierRepository: SupplierRepository,
                               private val multiLocationRepository: MultiLocationRepository,
                               private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase
) {

    /**
     * Always forces a reload from the repository chosen by the multi-location flag. A Result.Success
     * payload is reduced to Unit, and Result.Failure is returned unchanged.
     */
    suspend fun refresh(): Result<Unit> {
        return when(val response = if(isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            multiLocationRepository.getLocations(forceRefresh = true)
        } else {
            supplierRepository.getSuppliers(forceRefresh = true)
        }) {
            is Result.Failure -> response
            is Result.Success -> Result.Success(Unit)
        }
    }
}
