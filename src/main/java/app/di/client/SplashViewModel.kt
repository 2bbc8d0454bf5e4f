/*
 * Turns the repository's startup info into just its minAppVersion for the splash flow, passing
 * failures through unchanged. It also exposes the session storage and the country-info use case to
 * the caller.
 */
package app.di.client

import androidx.lifecycle.ViewModel
import app.partner.usecases.CountryInfoUpdateUseCase
import app.session.state.SessionStorage
import com.core.result.Result
import ua.obdavo.app.partner.domain.repositories.StartupRepository

class SplashViewModel(
    private val startupRepository: StartupRepository,
    val sessionCache: SessionStorage,
    val updateCountryInfoUseCase: CountryInfoUpdateUseCase,
) : ViewModel() {

    suspend fun getStartupInfo(): Result<String> {
        return when (val result = startupRepository.getStartupInfo()) {
            is Result.Success -> {
                // Only the minimum version string is kept; the rest of the startup info is
                // dropped.
                Result.Success(result.value.minAppVersion)
            }
            is Result.Failure -> result
        }
    }

}
