package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Exposes the repository as a public property and adds no behaviour.
 */
class MultiLocationRepositoryUseCase(val repository: MultiLocationRepository)
