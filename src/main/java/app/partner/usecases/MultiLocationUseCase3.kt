package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Only exposes the multi-location repository and declares no operations.
 */
class MultiLocationUseCase3(
    val repository: MultiLocationRepository,
)
