/*
 * Builds supplier locations with per-location order counts by starting two repository requests in
 * the caller's scope, awaiting both, and merging the results by location id. A failure from either
 * request is returned unchanged.
 */
package app.partner.usecases

import app.orders.model.SupplierLocation
import com.core.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LocationsWithOrdersCountsLambda(
    private val useCase: LocationsWithOrdersCountsUseCase
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Result<List<SupplierLocation>> {
        // locations and orders counts are requested concurrently
        val locationsDeferred = coroutineScope.async { useCase.multiLocationRepository.getLocations(forceRefresh = false) }
        val ordersCountsDeferred = coroutineScope.async { useCase.multiLocationRepository.getLocationsWithOrdersCounts() }
        val locationsResult = locationsDeferred.await()
        // Both requests are awaited before either result is inspected, so a failed locations call
        // still waits for the counts call to finish.
        val ordersCountsResult = ordersCountsDeferred.await()

        return when {
            // The locations failure takes priority: if both requests fail, only the locations
            // failure is returned.
            locationsResult is Result.Failure -> locationsResult
            ordersCountsResult is Result.Failure -> ordersCountsResult
            else -> {
                val locations = (locationsResult as Result.Success).value
                val ordersCountsMap = (ordersCountsResult as Result.Success).value

                // orders counts are keyed by the location id as a string; missing entries count as zero
                Result.Success(locations.map { location ->
                    val ordersCounts = ordersCountsMap[location.id.toString()]
                    // Rebuilds each location from its own fields plus three counts from the map
                    // entry. A location with no entry gets 0, 0, 0.
                    SupplierLocation(
                        location.id, location.title, location.description,
                        location.address, location.status, location.scheduleState,
                        ordersCounts?.waitingForAcceptance ?: 0,
                        ordersCounts?.preparing ?: 0,
                        ordersCounts?.prepared ?: 0
                    )
                })
            }
        }
    }
}
