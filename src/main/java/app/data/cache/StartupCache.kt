/*
 * Stores the partner support phone numbers from country info in the "startup_cache" preferences
 * and streams them as a list.
 */
package app.data.cache

import android.content.Context
import androidx.core.content.edit
import app.common.getStringSetFlow
import app.session.state.CountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.obdavo.app.partner.domain.models.CountryInfo

class StartupCache(
    context: Context,
) : CountryRepository {
    private val prefs = context.getSharedPreferences("startup_cache", Context.MODE_PRIVATE)

    override fun observeCountries(): Flow<List<String>> = prefs.getStringSetFlow(PREF_SUPPORT_PHONES, emptySet()).map { it.orEmpty().toList() }

    override fun setCountry(info: CountryInfo) {
        // The numbers are saved as a string set, so duplicates collapse and the order read back
        // may differ from the order given.
        prefs.edit { putStringSet(PREF_SUPPORT_PHONES, info.partnerSupportPhones.toSet()) }
    }

    private companion object {
        const val PREF_SUPPORT_PHONES = "partner_support_phones"
    }
}
