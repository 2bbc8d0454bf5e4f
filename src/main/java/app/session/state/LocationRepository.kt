/*
 * Suspend get and save pairs, each with a matching flow, for the selected location ids and for the
 * location list, plus a clear for locations only.
 */
package app.session.state

import ua.obdavo.app.partner.domain.models.MultiLocation

interface LocationRepository {
    suspend fun getSelectedLocationIds(): Set<Long>
    suspend fun saveSelectedLocationIds(value: Set<Long>)
    fun observeSelectedLocationIds(): kotlinx.coroutines.flow.Flow<Set<Long>>

    /**
     * Nullable here, while observeLocations emits non-null lists.
     */
    suspend fun getLocations(): List<MultiLocation>?
    suspend fun saveLocations(locations: List<MultiLocation>)
    suspend fun clearLocations()
    fun observeLocations(): kotlinx.coroutines.flow.Flow<List<MultiLocation>>
}
