package app.session.state

import ua.obdavo.app.partner.domain.models.CountryInfo

interface CountryRepository {
    fun setCountry(country: CountryInfo)
    /**
     * Emits plain strings, not CountryInfo objects, although setCountry takes a CountryInfo.
     */
    fun observeCountries(): n0.a.f2.f<List<String>>
}
