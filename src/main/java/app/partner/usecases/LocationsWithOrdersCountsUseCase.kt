package app.partner.usecases

import app.cache.keys.CacheKeyNames
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Holds its dependencies only; no operation is declared on it.
 */
class LocationsWithOrdersCountsUseCase(
    val multiLocationRepository: MultiLocationRepository,
    private val locationsWithOrdersCountsMapper: CacheKeyNames
)
