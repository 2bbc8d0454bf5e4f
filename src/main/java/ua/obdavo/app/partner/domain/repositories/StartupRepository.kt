/*
 * Declares startup data access: a stream of country strings, the startup info, and country info
 * looked up by code.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.models.CountryInfo
import ua.obdavo.app.partner.domain.models.StartupInfo

interface StartupRepository {

    fun observeCountries(): Flow<List<String>>

    suspend fun getStartupInfo(): Result<StartupInfo>

    /**
     * A success may still carry null country info.
     */
    suspend fun getCountryInfo(code: String): Result<CountryInfo?>
}
