package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.StartupRepository

/**
 * Holds only the startup repository and declares no operations.
 */
class StartupUseCase(
    private val startupRepository: StartupRepository,
)
