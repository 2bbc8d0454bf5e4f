package app.partner.usecases

import app.cache.keys.CacheKeyNames
import kotlinx.coroutines.coroutineScope
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * The locations with their order counts, both requested at once.
 */
class LocationsWithOrdersCountsUseCase(
    val multiLocationRepository: MultiLocationRepository,
    private val locationsWithOrdersCountsMapper: CacheKeyNames
) {
    suspend operator fun invoke() = coroutineScope { LocationsWithOrdersCountsLambda(this@LocationsWithOrdersCountsUseCase)(this) }
}
