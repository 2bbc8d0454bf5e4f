/*
 * Implements StartupRepository by calling the startup and country APIs and mapping their responses
 * into domain models. Country info is also written to the CountryRepository that observeCountries
 * reads from. API failures from both calls are returned unchanged.
 */
package app.partner.data.repos

import app.network.CountryInfoApi
import app.network.StartupInfoApi
import com.core.result.Result
import app.session.state.CountryRepository
import ua.obdavo.app.partner.domain.repositories.StartupRepository
import ua.obdavo.app.partner.domain.models.CountryInfo
import ua.obdavo.app.partner.domain.models.StartupInfo

class StartupRepositoryImp(
    private val startupInfoApi: StartupInfoApi,
    private val countryInfoApi: CountryInfoApi,
    private val startupCache: CountryRepository,
) : StartupRepository {

    override fun observeCountries() = startupCache.observeCountries()

    override suspend fun getCountryInfo(countryCode: String): Result<CountryInfo> {
        return when (val result = countryInfoApi.getCountryInfo(countryCode)) {
            is Result.Success -> {
                val data =
                    CountryInfo(
                        partnerSupportPhones = result.value.partnerSupportPhones,
                    )
                // The cache is written before the result is returned, so observers of
                // observeCountries get the new value; a failure leaves the cache untouched.
                startupCache.setCountry(data)
                Result.Success(data)
            }

            is Result.Failure -> result
        }
    }

    /**
     * Unlike country info, startup info is not cached.
     */
    override suspend fun getStartupInfo(): Result<StartupInfo> {
        return when (val result = startupInfoApi.getStartupInfo()) {
            is Result.Success -> Result.Success(
                StartupInfo(
                    minAppVersion = result.value.minAppPartnerVersion,
                )
            )

            is Result.Failure -> result
        }
    }
}
