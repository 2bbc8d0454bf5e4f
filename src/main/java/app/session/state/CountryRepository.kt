/*
 * Sets one country from full info, but observes countries only as strings.
 */
package app.session.state

import ua.obdavo.app.partner.domain.models.CountryInfo

interface CountryRepository {
    fun setCountry(country: CountryInfo)
    fun observeCountries(): kotlinx.coroutines.flow.Flow<List<String>>
}
