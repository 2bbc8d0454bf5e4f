/*
 * Stores a list of MultiLocation objects as one JSON string, and the selected location ids as a
 * string set, in a private SharedPreferences file. Suspend reads and writes run on the injected
 * dispatcher, and writes commit synchronously. The observe methods wrap the preference helpers as
 * flows and decode each emitted value. Both keys live in the same file.
 */
package app.data.cache

import android.content.Context
import androidx.core.content.edit
import app.common.getStringSetFlow
import app.common.stringPrefEmitter
import app.session.state.LocationRepository
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber
import ua.obdavo.app.partner.domain.models.MultiLocation

class MultiLocationCacheImpl(
    context: Context,
    private val moshi: Moshi,
    private val dispatcher: CoroutineDispatcher,
) : LocationRepository {

    private val preferences = context.getSharedPreferences(
        PREFS_MULTI_LOCATION,
        Context.MODE_PRIVATE
    )

    /**
     * commit = true means the write reaches disk before the coroutine resumes.
     */
    override suspend fun saveLocations(locations: List<MultiLocation>) =
        withContext(dispatcher) {
            preferences.edit(commit = true) {
                putString(KEY_MULTI_SUPPLIERS, moshi.adapter<List<MultiLocation>>(multiLocationsType).toJson(locations))
            }
        }

    override suspend fun getLocations(): List<MultiLocation>? =
        withContext(dispatcher) {
            // The "[]" default makes a missing key decode to an empty list rather than null; the
            // elvis only covers the nullable platform return.
            val locationsJson = preferences.getString(KEY_MULTI_SUPPLIERS, "[]")
                ?: return@withContext null
            try {
                moshi.adapter<List<MultiLocation>>(multiLocationsType).fromJson(locationsJson)
            } catch (e: Throwable) {
                null
            }
        }

    override suspend fun clearLocations() =
        withContext(dispatcher) {
            preferences.edit(commit = true) {
                // clear() wipes every key in this file, so the selected ids are removed along with
                // the locations.
                clear()
            }
        }

    override fun observeLocations(): Flow<List<MultiLocation>> =
        preferences.stringPrefEmitter(KEY_MULTI_SUPPLIERS, "[]")
            .flowOn(dispatcher)
            .map { locationsJson ->
                try {
                    // flowOn sits before map, so only the preference emitter runs on the
                    // dispatcher; this decoding runs in the collector's context.
                    moshi.adapter<List<MultiLocation>>(multiLocationsType).fromJson(locationsJson.orEmpty())
                        ?: emptyList()
                } catch (e: Throwable) {
                    Timber.e(e)
                    emptyList()
                }
            }

    override suspend fun saveSelectedLocationIds(ids: Set<Long>) =
        withContext(dispatcher) {
            preferences.edit(commit = true) {
                // SharedPreferences has no Long set, so ids are stored as decimal strings, for
                // example {7, 42} becomes {"7", "42"}.
                putStringSet(KEY_MULTI_SUPPLIERS_SELECTED_IDS, ids.map { it.toString() }.toSet())
            }
        }

    override suspend fun getSelectedLocationIds(): Set<Long> =
        withContext(dispatcher) {
            preferences.getStringSet(KEY_MULTI_SUPPLIERS_SELECTED_IDS, emptySet())
                .orEmpty()
                .map { it.toLong() }
                .toSet()
        }

    override fun observeSelectedLocationIds(): Flow<Set<Long>> =
        preferences.getStringSetFlow(KEY_MULTI_SUPPLIERS_SELECTED_IDS, emptySet())
            .flowOn(dispatcher)
            .map { ids ->
                ids?.map { it.toLong() }?.toSet() ?: emptySet()
            }

    private companion object {
        private const val PREFS_MULTI_LOCATION = "MultiLocationCache"
        private const val KEY_MULTI_SUPPLIERS = "KEY_MULTI_SUPPLIERS"
        private const val KEY_MULTI_SUPPLIERS_SELECTED_IDS = "SELECTED_LOCATION_IDS"

        /**
         * Gson's TypeToken provides the reflective List<MultiLocation> type that Moshi's adapter
         * lookup needs.
         */
        private val multiLocationsType = object : TypeToken<List<MultiLocation>>() {}.type
    }
}
