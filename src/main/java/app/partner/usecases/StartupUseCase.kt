package app.partner.usecases

import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.repositories.StartupRepository

/**
 * The support phones stored from the country info at log-in (StartupRepository.observeCountries).
 */
class StartupUseCase(
    private val startupRepository: StartupRepository,
) {
    fun getPartnerSupportPhones(): Flow<List<String>?> = startupRepository.observeCountries()

    fun getPartnerSupportPhonesFlow(): Flow<List<String>?> = getPartnerSupportPhones()
}
