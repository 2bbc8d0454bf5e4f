package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Gives the selected location ids; also exposes the repository.
 */
class MultiLocationRepositoryUseCase(val repository: MultiLocationRepository) {
    suspend operator fun invoke(): Set<Long> = repository.getActiveLocations()
}
