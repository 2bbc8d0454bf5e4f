package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Only exposes the repository and declares no operations on it.
 */
class StoredRepositoryUseCase(val repository: MultiLocationRepository) {

}
