package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Holds only the multi-location repository and declares no operations.
 */
class MultiLocationUseCase3(
    private val multiLocationRepository: MultiLocationRepository,
)
