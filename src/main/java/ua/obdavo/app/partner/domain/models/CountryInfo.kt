/*
 * Holds the partner support phone numbers for a country.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
data class CountryInfo(
    val partnerSupportPhones: List<String>
)
