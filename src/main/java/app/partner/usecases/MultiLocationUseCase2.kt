package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Saves the selected (active) location ids.
 */
class MultiLocationUseCase2 (private val repository: MultiLocationRepository){
    suspend operator fun invoke(ids: Set<Long>) = repository.setActiveLocations(ids)
}
