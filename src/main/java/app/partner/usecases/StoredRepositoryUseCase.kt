package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Only keeps the repository reference and declares no operations on it.
 */
class StoredRepositoryUseCase(private val repository: MultiLocationRepository) {

}
