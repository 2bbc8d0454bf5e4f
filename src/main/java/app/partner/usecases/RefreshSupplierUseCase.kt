package app.partner.usecases

import j0.g.c.c
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class RefreshSupplierUseCase ( private val supplierRepository: SupplierRepository,
                               private val multiLocationRepository: MultiLocationRepository,
                               private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase
) {

    /**
     * Always forces a reload from the repository chosen by the multi-location flag. A c.c_2
     * payload is reduced to Unit, and c.b is returned unchanged.
     */
    suspend fun refresh(): c<Unit> {
        return when(val response = if(isMultiLocationEnabledUseCase.isMultiLocationEnabled) {
            multiLocationRepository.getLocations(force = true)
        } else {
            supplierRepository.getSuppliers(force = true)
        }) {
            is c.b -> response
            is c.c_2 -> c.c_2(Unit)
        }
    }
}
