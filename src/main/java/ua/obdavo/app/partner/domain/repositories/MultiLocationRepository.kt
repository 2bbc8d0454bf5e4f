/*
 * Declares access to a partner's locations: observing and fetching them, and tracking which
 * location ids are active. It also fetches locations with schedules, per-location order counts and
 * stats.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import kotlinx.coroutines.flow.Flow
import app.orders.model.OrdersCount
import app.orders.model.Partner
import app.orders.model.SupplierMenus
import ua.obdavo.app.partner.domain.models.MultiLocation

interface MultiLocationRepository {

    fun observeLocations(): Flow<List<MultiLocation>>

    /**
     * GetLocationsWithScheduleUseCase always calls this with forceRefresh set to true.
     */
    suspend fun getLocations(forceRefresh: Boolean): Result<List<MultiLocation>>

    fun observeActiveLocations(): Flow<Set<Long>>

    suspend fun setActiveLocations(ids: Set<Long>)

    suspend fun getActiveLocations(): Set<Long>

    suspend fun getLocationsWithSchedule(): Result<List<SupplierMenus>>

    /**
     * The counts are keyed by String, not by the Long ids used for active locations.
     */
    suspend fun getLocationsWithOrdersCounts(): Result<Map<String, OrdersCount>>

    suspend fun getLocationStats(): Result<Partner>
}
