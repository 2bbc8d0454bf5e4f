/*
 * Fetches the supplier's locations from MultiLocationRepository and copies each one into a
 * SupplierLocationWithSchedule. The copy keeps the id, title, description, address, status,
 * schedule state and today's schedule. A repository failure is returned unchanged.
 */
package app.partner.usecases

import com.core.result.Result
import app.cache.keys.CacheLimits
import app.orders.model.SupplierLocationWithSchedule
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

class GetLocationsWithScheduleUseCase(
    private val multiLocationRepository: MultiLocationRepository,
    private val mapper: CacheLimits
) {
    suspend operator fun invoke(): Result<List<SupplierLocationWithSchedule>> {
        // forceRefresh is set to true on every call, so a cached list is never explicitly
        // requested.
        val result = multiLocationRepository.getLocations(forceRefresh = true)

        return when (result) {
            is Result.Success -> {
                // Order and count are kept, so an empty location list gives an empty success.
                Result.Success(result.data.map { location ->
                    SupplierLocationWithSchedule(
                        location.id,
                        location.title,
                        location.description,
                        location.address,
                        location.status,
                        location.scheduleState,
                        location.todaySchedule
                    )
                })
            }

            is Result.Failure -> result
        }
    }
}
